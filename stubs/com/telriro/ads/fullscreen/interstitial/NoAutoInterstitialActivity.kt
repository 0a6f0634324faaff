// Stand-in for the ads kit's NoAutoInterstitialActivity: plain marker for activities that must
// never get an interstitial on their own.
package com.telriro.ads.fullscreen.interstitial

interface NoAutoInterstitialActivity
