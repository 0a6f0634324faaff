/*
 * Collects each non-null consent result from ConsentManager's flow, logging it and tracking
 * acceptance analytics when ads may be requested.
 */
package com.telriro.premiumhelper.consent

import com.telriro.blytics.trackConsentAccepted

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ConsentResultCollector(
    private val manager: ConsentManager
) : FlowCollector<ConsentResult> {
    override suspend fun emit(result: ConsentResult) {
        Timber.d("ConsentManager: New consent RESULT - $result")

        // True for NotRequired and Obtained results.
        if (result.canRequestAd) {
            manager.analytics.trackConsentAccepted()
        }
    }

}
