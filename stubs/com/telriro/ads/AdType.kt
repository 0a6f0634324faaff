// Stand-in for the ads kit's AdType: plain, the kinds of ad the kit knows.
package com.telriro.ads

enum class AdType {
    INTERSTITIAL,
    REWARDED,
    BANNER,
}
