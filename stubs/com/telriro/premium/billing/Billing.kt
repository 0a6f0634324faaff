// Stand-in for the kit's billing: plain, no store. Products come from the catalogue in system
// property ph.billing_products ("sku=price currency [period]", comma-separated). A purchase is
// never made: it always answers "not purchased", so no purchase is ever recorded.
package com.telriro.premium.billing

import android.app.Activity
import timber.log.Timber

object Billing {
    private const val DEFAULT_PRODUCTS =
        "ph_premium_monthly=4.99 USD P1M," +
            "ph_premium_onetime_offer=2.99 USD P1M," +
            "ph_premium_onetime_offer_strikethrough=9.99 USD P1M"

    /** The details of those of [skus] the catalogue has, in the order asked. */
    fun queryOffers(skus: List<String>): List<Offer> {
        val catalogue = System.getProperty("ph.billing_products", DEFAULT_PRODUCTS)
            .split(',')
            .mapNotNull(::parseProduct)
            .associateBy { it.sku }
        return skus.mapNotNull { sku ->
            catalogue[sku].also { if (it == null) Timber.w("[Billing] unknown product $sku") }
        }
    }

    /** Always false: this build has no store to buy from. */
    fun purchase(activity: Activity, offer: Offer): Boolean {
        Timber.w("[Billing] purchase of ${offer.sku} from ${activity.javaClass.simpleName}: not purchased")
        return false
    }

    private fun parseProduct(entry: String): Offer? {
        val (sku, rest) = entry.split('=', limit = 2).takeIf { it.size == 2 } ?: return null
        val parts = rest.trim().split(Regex("\\s+"))
        val price = parts.getOrNull(0)?.toBigDecimalOrNull() ?: return null
        val currency = parts.getOrNull(1) ?: return null
        return Offer(
            sku = sku.trim(),
            priceMicros = price.movePointRight(6).toLong(),
            currencyCode = currency,
            billingPeriod = parts.getOrNull(2) ?: "",
        )
    }
}
