// Stand-in for the ads kit's InterstitialsApi: plain, what the app asks of interstitials.
package com.telriro.ads.fullscreen.interstitial

import android.app.Activity
import com.telriro.ads.FullscreenAdRequestCallback

interface InterstitialsApi {
    fun showInterstitialAd(activity: Activity, requestCallback: FullscreenAdRequestCallback)

    fun resetInterstitials()

    fun isInterstitialLoaded(): Boolean

    fun canShowInterstitial(): Boolean
}
