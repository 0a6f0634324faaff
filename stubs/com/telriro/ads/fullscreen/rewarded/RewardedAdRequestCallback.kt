// Stand-in for the ads kit's RewardedAdRequestCallback: plain, the fullscreen ad events plus the
// reward.
package com.telriro.ads.fullscreen.rewarded

import com.telriro.ads.FullscreenAdRequestCallback

open class RewardedAdRequestCallback : FullscreenAdRequestCallback() {
    /** The ad was watched long enough to earn its reward. */
    open fun onRewarded() {}
}
