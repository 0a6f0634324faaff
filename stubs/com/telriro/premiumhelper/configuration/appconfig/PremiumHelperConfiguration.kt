// Stand-in for the premium helper kit's app configuration: plain, what the app tells the kit at
// start (debug flag, test ads, its main and intro screens).
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import android.content.Context

class PremiumHelperConfiguration private constructor(
    val isDebug: Boolean,
    val useTestAds: Boolean,
    val mainActivityClass: Class<out Activity>?,
    val introActivityClass: Class<out Activity>?,
) {
    @Suppress("UNUSED_PARAMETER")
    class Builder(context: Context, private val isDebug: Boolean) {
        private var useTestAds = isDebug
        private var mainActivityClass: Class<out Activity>? = null
        private var introActivityClass: Class<out Activity>? = null

        fun useTestAds(useTestAds: Boolean) = apply { this.useTestAds = useTestAds }

        fun mainActivityClass(activityClass: Class<out Activity>) =
            apply { mainActivityClass = activityClass }

        fun introActivityClass(activityClass: Class<out Activity>) =
            apply { introActivityClass = activityClass }

        fun build() = PremiumHelperConfiguration(isDebug, useTestAds, mainActivityClass, introActivityClass)
    }
}
