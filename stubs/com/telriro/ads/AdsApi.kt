// Stand-in for the ads kit's AdsApi: plain, owns the interstitial manager (provider chosen by
// InterstitialProviderFactory from configuration) and the rewarded ad manager.
package com.telriro.ads

import android.app.Application
import com.telriro.ads.fullscreen.interstitial.InterstitialManager
import com.telriro.ads.fullscreen.interstitial.InterstitialsApi
import com.telriro.ads.fullscreen.rewarded.RewardedAdManager
import com.telriro.ads.fullscreen.rewarded.RewardedApi
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope

class AdsApi(
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics,
    scope: CoroutineScope,
) {
    private val interstitialManager =
        InterstitialManager(scope, application, configuration, preferences, analytics)

    val interstitialsApi: InterstitialsApi
        get() = interstitialManager

    val rewardedApi: RewardedApi =
        RewardedAdManager(scope, application, configuration, preferences, analytics)

    /** Loads an interstitial as soon as an activity is on screen. */
    fun preload() {
        interstitialManager.preCacheAd()
    }
}
