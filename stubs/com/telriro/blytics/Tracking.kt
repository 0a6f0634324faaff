// Stand-in for the analytics kit's track* functions: plain, each sends one named event; the ftue
// ones are sent once per install (FtueRepositoryImpl keeps what was sent).
package com.telriro.blytics

import com.telriro.premiumhelper.Analytics

fun Analytics.trackConsentShown() = sendEvent("consent_shown")

fun Analytics.trackConsentAccepted() = sendEvent("consent_accepted")

fun Analytics.trackFtueInterstitialLoaded() = sendFtueEvent("ftue_interstitial_loaded")

fun Analytics.trackFtueInterstitialShown() = sendFtueEvent("ftue_interstitial_shown")

fun Analytics.trackFtueInterstitialImpression() = sendFtueEvent("ftue_interstitial_impression")

fun trackFtueStartLikeAProPriceShown(analytics: Analytics) =
    analytics.sendFtueEvent("ftue_start_like_a_pro_price_shown")

private fun Analytics.sendFtueEvent(eventName: String) {
    if (ftueRepository.isEventTracked(eventName)) return
    ftueRepository.markEventAsTracked(eventName)
    sendEvent(eventName)
}
