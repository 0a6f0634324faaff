// Stand-in for the premium kit's PremiumOffersCoordinator: plain, which products a paywall asks
// billing for (configuration PH_MAIN_SKU, PH_ONETIME_OFFER_SKU, PH_ONETIME_OFFER_STRIKETHROUGH_SKU)
// and the paywall content made from their details.
package com.telriro.premium.base

import android.app.Application
import com.telriro.premium.billing.Offer
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PriceFormatter

class PremiumOffersCoordinator(
    private val application: Application,
    private val priceFormatter: PriceFormatter,
    private val configuration: Configuration,
) {
    private val mainSku get() = configuration.get("PH_MAIN_SKU", "ph_premium_monthly")
    private val oneTimeOfferSku get() = configuration.get("PH_ONETIME_OFFER_SKU", "ph_premium_onetime_offer")
    private val strikethroughSku
        get() = configuration.get("PH_ONETIME_OFFER_STRIKETHROUGH_SKU", "ph_premium_onetime_offer_strikethrough")

    /** The offer to buy comes first: the discounted one when discounts are shown. */
    fun getSkuListToFetch(useDiscounts: Boolean, showDiscountedOnly: Boolean): List<String> = when {
        showDiscountedOnly -> listOf(oneTimeOfferSku, strikethroughSku)
        useDiscounts -> listOf(oneTimeOfferSku, strikethroughSku, mainSku)
        else -> listOf(mainSku)
    }

    fun createUiState(
        skuDetails: List<Offer>,
        isDiscountedUi: Boolean,
        showDiscountedOnly: Boolean,
    ): PremiumUiState {
        val discounted = isDiscountedUi || showDiscountedOnly
        val primary = skuDetails.firstOrNull { it.sku == if (discounted) oneTimeOfferSku else mainSku }
            ?: return PremiumUiState.Error(IllegalStateException("No product details for the paywall offer"))
        val old = if (discounted) skuDetails.firstOrNull { it.sku == strikethroughSku } else null
        return PremiumUiState.Success(
            PhPremiumUiSuccess(
                priceText = priceText(primary),
                oldPriceText = old?.let(::priceText) ?: "",
                ctaButtonText = R.string.ph_premium_cta,
                termsUrl = application.getString(R.string.terms_url),
                privacyUrl = application.getString(R.string.privacy_url),
                isStartLikeAPro = showDiscountedOnly,
                oneTimeOfferAvailable = isDiscountedUi,
            )
        )
    }

    /** "$4.99 / month"; the price alone for a one-time purchase. */
    private fun priceText(offer: Offer): String {
        val price = priceFormatter.formatPrice(offer.priceMicros, offer.currencyCode)
        val match = Regex("P(\\d+)([DWMY])").matchEntire(offer.billingPeriod) ?: return price
        val count = match.groupValues[1].toInt()
        val plural = when (match.groupValues[2]) {
            "D" -> R.plurals.ph_period_days
            "W" -> R.plurals.ph_period_weeks
            "M" -> R.plurals.ph_period_months
            else -> R.plurals.ph_period_years
        }
        val period = application.resources.getQuantityString(plural, count, count)
        return application.getString(R.string.ph_price_per_period, price, period)
    }
}
