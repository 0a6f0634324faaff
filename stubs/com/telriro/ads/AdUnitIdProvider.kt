// Stand-in for the ads kit's ad unit id source: plain, ids come from system properties (a blank
// value makes the managers report EmptyAdUnitId).
package com.telriro.ads

class AdUnitIdProvider {
    fun getInterstitialADUnit(): String =
        System.getProperty("ph.ad_unit_interstitial", "standin-interstitial")

    fun getRewardedADUnit(): String =
        System.getProperty("ph.ad_unit_rewarded", "standin-rewarded")
}
