// Stand-in for the premium helper kit's TimeCapping: plain, allows an action once the capping
// period has passed since the last update.
package com.telriro.premiumhelper.util

class TimeCapping private constructor(
    private val cappingMillis: () -> Long,
    private var lastUpdateTime: Long,
) {
    /** True when the capping period has passed since the last update (or there was none). */
    fun check(): Boolean = timeToNext() == 0L

    /** Milliseconds until [check] passes; 0 when it passes now. */
    fun timeToNext(): Long {
        if (lastUpdateTime == 0L) return 0L
        return (lastUpdateTime + cappingMillis() - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    fun update() {
        lastUpdateTime = System.currentTimeMillis()
    }

    fun reset() {
        lastUpdateTime = 0L
    }

    companion object {
        /**
         * [lastUpdateTime] is when the action last ran (0 for never); with [startFromNow] the
         * period starts at creation instead.
         */
        fun ofSeconds(seconds: () -> Long, lastUpdateTime: Long, startFromNow: Boolean): TimeCapping =
            TimeCapping(
                { seconds() * 1000L },
                if (startFromNow) System.currentTimeMillis() else lastUpdateTime
            )
    }
}
