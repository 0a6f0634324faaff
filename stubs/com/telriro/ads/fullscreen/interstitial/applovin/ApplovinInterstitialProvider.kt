// Stand-in for the ads kit's AppLovin interstitial provider: plain, no AppLovin SDK; the ad is
// the shared stand-in ad screen, labelled AppLovin.
package com.telriro.ads.fullscreen.interstitial.applovin

import com.telriro.ads.fullscreen.interstitial.InterstitialProvider
import com.telriro.ads.fullscreen.interstitial.StandInFullscreenAd
import com.telriro.premiumhelper.Analytics
import kotlinx.coroutines.CoroutineScope

class ApplovinInterstitialProvider(
    phScope: CoroutineScope,
    analytics: Analytics,
) : InterstitialProvider<StandInFullscreenAd>(phScope, analytics) {

    override val networkName = "AppLovin"

    override fun createAd(adUnitId: String) = StandInFullscreenAd(networkName, adUnitId)
}
