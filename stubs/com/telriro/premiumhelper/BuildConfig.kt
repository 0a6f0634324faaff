// Stand-in for the premium helper kit's BuildConfig entries: plain, each PH_* entry is a key and a
// default, read through Configuration (system property "ph.<key>" overrides the default).
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.ConfigParam

object BuildConfig {
    val PH_ADS_PROVIDER = ConfigParam("PH_ADS_PROVIDER", "admob")
    /** Comma-separated AdType names, or "all". */
    val PH_ALLOWED_AD_TYPES = ConfigParam("PH_ALLOWED_AD_TYPES", "all")
    val PH_PREVENT_AD_FRAUD = ConfigParam("PH_PREVENT_AD_FRAUD", false)
    val PH_INTERSTITIAL_CAPPING_SECONDS = ConfigParam("PH_INTERSTITIAL_CAPPING_SECONDS", 30L)
    /** "session" or "global" (Configuration.CappingType). */
    val PH_INTERSTITIAL_CAPPING_TYPE = ConfigParam("PH_INTERSTITIAL_CAPPING_TYPE", "session")
    /** Milliseconds after a return to the app during which no interstitial is shown. */
    val PH_BACKGROUND_INTERSTITIAL_THRESHOLD = ConfigParam("PH_BACKGROUND_INTERSTITIAL_THRESHOLD", 0L)
    val PH_CONSENT_REQUEST_ENABLED = ConfigParam("PH_CONSENT_REQUEST_ENABLED", true)
    val PH_CAMPAIGN_ATTRIBUTION_ENABLED = ConfigParam("PH_CAMPAIGN_ATTRIBUTION_ENABLED", true)
    val PH_CAMPAIGN_ATTRIBUTION_LINK = ConfigParam("PH_CAMPAIGN_ATTRIBUTION_LINK", "")
    val PH_IS_PAYWALL_FULLSCREEN = ConfigParam("PH_IS_PAYWALL_FULLSCREEN", false)
    val PH_ONETIME_OFFER_ENABLED = ConfigParam("PH_ONETIME_OFFER_ENABLED", false)
}
