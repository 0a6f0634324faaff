// Stand-in for the ads kit's AdMob interstitial provider: plain, no AdMob SDK; the ad is the
// shared stand-in ad screen, labelled AdMob.
package com.telriro.ads.fullscreen.interstitial.admob

import com.telriro.ads.fullscreen.interstitial.InterstitialProvider
import com.telriro.ads.fullscreen.interstitial.StandInFullscreenAd
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope

class AdMobInterstitialProvider(
    phScope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") configuration: Configuration,
    analytics: Analytics,
) : InterstitialProvider<StandInFullscreenAd>(phScope, analytics) {

    override val networkName = "AdMob"

    override fun createAd(adUnitId: String) = StandInFullscreenAd(networkName, adUnitId)
}
