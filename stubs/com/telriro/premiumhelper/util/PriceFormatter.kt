// Stand-in for the premium helper kit's PriceFormatter: plain, formats a store price (micros and
// ISO currency code) in the app's current locale.
package com.telriro.premiumhelper.util

import android.content.Context
import java.text.NumberFormat
import java.util.Currency

class PriceFormatter(private val context: Context) {

    fun formatPrice(priceMicros: Long, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
        try {
            format.currency = Currency.getInstance(currencyCode)
        } catch (e: IllegalArgumentException) {
            return "%.2f %s".format(priceMicros / 1_000_000.0, currencyCode)
        }
        return format.format(priceMicros / 1_000_000.0)
    }
}
