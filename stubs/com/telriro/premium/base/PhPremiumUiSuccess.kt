// Stand-in for the premium kit's PhPremiumUiSuccess: plain, what a paywall shows once its offers
// are loaded.
package com.telriro.premium.base

import androidx.annotation.StringRes

data class PhPremiumUiSuccess(
    val priceText: String,
    /** Empty when there is no crossed-out price. */
    val oldPriceText: String,
    @param:StringRes val ctaButtonText: Int,
    val termsUrl: String,
    val privacyUrl: String,
    val isStartLikeAPro: Boolean,
    private val oneTimeOfferAvailable: Boolean,
) {
    fun isOneTimeOfferAvailable(): Boolean = oneTimeOfferAvailable
}
