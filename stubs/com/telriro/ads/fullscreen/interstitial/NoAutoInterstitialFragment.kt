// Stand-in for the ads kit's NoAutoInterstitialFragment: plain marker for fragments that must
// never get an interstitial on their own.
package com.telriro.ads.fullscreen.interstitial

interface NoAutoInterstitialFragment
