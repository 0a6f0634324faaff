// Stand-in for the billing library's product details: plain, a product's id, price and billing
// period (ISO 8601, e.g. "P1M"; empty for a one-time purchase).
package com.telriro.premium.billing

data class Offer(
    val sku: String,
    val priceMicros: Long,
    val currencyCode: String,
    val billingPeriod: String,
)
