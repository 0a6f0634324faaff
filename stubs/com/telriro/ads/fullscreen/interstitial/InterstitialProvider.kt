// Stand-in for the ads kit's InterstitialProvider: plain, an ad "loads" at once (no network) and
// is shown as PhFullscreenAdActivity; events go to the manager and the request callback.
package com.telriro.ads.fullscreen.interstitial

import android.app.Activity
import androidx.core.os.bundleOf
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.ads.fullscreen.PhFullscreenAdActivity
import com.telriro.premiumhelper.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/** A loaded stand-in ad: which network "served" it, for which ad unit. */
data class StandInFullscreenAd(val network: String, val adUnitId: String)

abstract class InterstitialProvider<T : Any>(
    protected val phScope: CoroutineScope,
    private val analytics: Analytics,
) {
    protected abstract val networkName: String

    private val loadedAd = MutableStateFlow<T?>(null)

    /** The stand-in's "request": it always fills at once. */
    protected abstract fun createAd(adUnitId: String): T

    fun isFullscreenAdLoaded(): Boolean = loadedAd.value != null

    fun clearFullscreenAd() {
        loadedAd.value = null
    }

    /** True when an ad is loaded within [timeout] milliseconds. */
    suspend fun waitForFullscreenAd(timeout: Long): Boolean =
        withTimeoutOrNull(timeout) { loadedAd.filterNotNull().first() } != null

    fun loadFullscreenAd(activity: Activity, adUnitId: String, manager: FullscreenAdManager) {
        if (loadedAd.value != null) return
        manager.onLoadingStarted()
        loadedAd.value = createAd(adUnitId)
        Timber.d("[$networkName] interstitial loaded for $adUnitId in ${activity.javaClass.simpleName}")
        analytics.sendEvent("ad_loaded", bundleOf("type" to "interstitial", "network" to networkName))
        manager.onLoadingCompleted()
        manager.onLoadingFinished(true)
    }

    fun showFullscreenAd(
        activity: Activity,
        adUnitId: String,
        manager: FullscreenAdManager,
        requestCallback: FullscreenAdRequestCallback,
    ) {
        phScope.launch(Dispatchers.Main) {
            loadFullscreenAd(activity, adUnitId, manager)
            if (requestCallback.showAdDelayMillis > 0) {
                delay(requestCallback.showAdDelayMillis)
            }
            if (activity.isFinishing || activity.isDestroyed) {
                requestCallback.onError(PhAdError.ActivityNotAvailable)
                return@launch
            }
            loadedAd.value = null
            val shown = PhFullscreenAdActivity.show(activity, networkName, null, object : PhFullscreenAdActivity.Listener() {
                override fun onImpression() = requestCallback.onImpression()
                override fun onClicked() = requestCallback.onClick()
                override fun onClosed() = requestCallback.onClosed()
            })
            if (shown) {
                requestCallback.onStartShow()
            } else {
                requestCallback.onError(PhAdError.ActivityNotAvailable)
            }
        }
    }
}
