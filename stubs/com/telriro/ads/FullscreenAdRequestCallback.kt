// Stand-in for the ads kit's FullscreenAdRequestCallback: plain, every event is a no-op unless
// overridden.
package com.telriro.ads

open class FullscreenAdRequestCallback(
    val ignoreCappingCheck: Boolean = false,
    val showAdDelayMillis: Long = 0L,
) {
    open fun onClick() {}

    open fun onClosed() {}

    open fun onError(error: PhAdError) {}

    open fun onImpression() {}

    open fun onStartShow() {}
}
