// Stand-in for the ads kit's rewarded ad manager: plain, a rewarded ad is the stand-in ad screen,
// which grants the reward once it has been on screen for ph.rewarded_watch_millis (default 5 s).
package com.telriro.ads.fullscreen.rewarded

import android.app.Activity
import android.app.Application
import com.telriro.ads.AdType
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.ads.fullscreen.PhFullscreenAdActivity
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class RewardedAdManager(
    phScope: CoroutineScope,
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics,
) : FullscreenAdManager(phScope, application, configuration, preferences, analytics), RewardedApi {

    override val logPrefix: String
        get() = "[RewardedAdManager]"

    override val adType = AdType.REWARDED

    override fun checkAdAllowed(requestCallback: FullscreenAdRequestCallback): Boolean {
        if (!configuration.isAdAllowed(adType)) {
            Timber.w("$logPrefix Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            requestCallback.onError(PhAdError.ForbiddenByConfiguration)
            return false
        }
        return super.checkAdAllowed(requestCallback)
    }

    /** The stand-in rewarded ad is made when it is shown, so there is nothing to load ahead. */
    override suspend fun loadFullScreenAd(activity: Activity) = Unit

    override fun showRewardedAd(activity: Activity, requestCallback: RewardedAdRequestCallback) {
        Timber.d("$logPrefix showRewardedAd")
        if (!checkAdAllowed(requestCallback)) return
        if (adUnitIdProvider.getRewardedADUnit().isBlank()) {
            PhAdError.EmptyAdUnitId.report(logPrefix, adType)
            requestCallback.onError(PhAdError.EmptyAdUnitId)
            return
        }
        val watchMillis = System.getProperty("ph.rewarded_watch_millis", "5000").toLong()
        val shown = PhFullscreenAdActivity.show(activity, "Rewarded", watchMillis, object : PhFullscreenAdActivity.Listener() {
            override fun onImpression() {
                onAdImpression()
                requestCallback.onImpression()
            }

            override fun onClicked() {
                onAdClicked()
                requestCallback.onClick()
            }

            override fun onRewarded() {
                Timber.d("$logPrefix onRewarded")
                requestCallback.onRewarded()
            }

            override fun onClosed() {
                onAdClosed()
                requestCallback.onClosed()
            }
        })
        if (shown) {
            onAdShown()
            requestCallback.onStartShow()
        } else {
            onAdShowFailed(activity, PhAdError.ActivityNotAvailable)
            requestCallback.onError(PhAdError.ActivityNotAvailable)
        }
    }
}
