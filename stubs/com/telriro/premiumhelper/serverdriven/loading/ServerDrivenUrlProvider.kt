// Stand-in for the premium helper kit's ServerDrivenUrlProvider: plain, the layout and variables
// addresses of the layout named by configuration PH_SDUI_LAYOUT_ID (system property
// "ph.PH_SDUI_LAYOUT_ID"), in the stand-in's own "standin://" scheme served by
// ServerDrivenLayoutManager.
package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import com.telriro.premiumhelper.configuration.Configuration

class ServerDrivenUrlProvider(private val configuration: Configuration) {

    /** The layout address first, then its variables address. */
    fun getUrls(context: Context): List<String> {
        val layoutId = configuration.get(KEY_LAYOUT_ID, DEFAULT_LAYOUT_ID)
        return listOf(
            "$BASE_URL/layouts/$layoutId.json?package=${context.packageName}",
            "$BASE_URL/variables/$layoutId.json?package=${context.packageName}",
        )
    }

    companion object {
        const val BASE_URL = "standin://sdui"
        const val KEY_LAYOUT_ID = "PH_SDUI_LAYOUT_ID"
        const val DEFAULT_LAYOUT_ID = "paywall_default"

        /** "standin://sdui/layouts/paywall_default.json?x=y" -> "paywall_default". */
        fun extractLayoutId(url: String): String =
            url.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')
    }
}
