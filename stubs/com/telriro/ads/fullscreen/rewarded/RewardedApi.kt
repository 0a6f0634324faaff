// Stand-in for the ads kit's rewarded ads API: plain, shows a rewarded ad.
package com.telriro.ads.fullscreen.rewarded

import android.app.Activity

interface RewardedApi {
    fun showRewardedAd(activity: Activity, requestCallback: RewardedAdRequestCallback)
}
