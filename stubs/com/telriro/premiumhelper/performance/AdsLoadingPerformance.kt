// Stand-in for the premium helper kit's AdsLoadingPerformance: plain, counts interstitial loads
// and their time, and logs them.
package com.telriro.premiumhelper.performance

import timber.log.Timber

class AdsLoadingPerformance private constructor() {
    private var interstitialLoadsStarted = 0
    private var interstitialLoadsFinished = 0
    private var interstitialLoadingTotalMillis = 0L

    @Synchronized
    fun onStartInterstitialLoading() {
        interstitialLoadsStarted++
        Timber.d("[AdsLoadingPerformance] interstitial loading #%d started", interstitialLoadsStarted)
    }

    @Synchronized
    fun onEndInterstitialLoading(loadingTime: Long) {
        interstitialLoadsFinished++
        interstitialLoadingTotalMillis += loadingTime
        Timber.d(
            "[AdsLoadingPerformance] interstitial loading took %d ms (average %d ms over %d)",
            loadingTime, interstitialLoadingTotalMillis / interstitialLoadsFinished, interstitialLoadsFinished
        )
    }

    companion object {
        val instance: AdsLoadingPerformance by lazy { AdsLoadingPerformance() }
    }
}
