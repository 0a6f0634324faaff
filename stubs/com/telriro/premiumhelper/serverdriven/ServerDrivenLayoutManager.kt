// Stand-in for the premium helper kit's ServerDrivenLayoutManager: plain, serves a small built-in
// JSON paywall layout and its variables for the addresses ServerDrivenUrlProvider gives (no
// server); an unknown layout id (e.g. system property ph.PH_SDUI_LAYOUT_ID=none) serves no layout.
// The images named under the "assets" variable (configuration PH_SDUI_HEADER_IMAGE) are cached
// with ImageCacher before the layout is served.
package com.telriro.premiumhelper.serverdriven

import android.app.Application
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ImageCacher
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import com.utsman.composeremote.component.LayoutWithVariables
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class ServerDrivenLayoutManager(
    private val application: Application,
    private val configuration: Configuration,
) {
    /** Emits once per collection: the served layout, or null when there is none. */
    val layoutState: Flow<LayoutWithVariables?> = flow { emit(loadLayout()) }

    private suspend fun loadLayout(): LayoutWithVariables? {
        val (layoutUrl, variablesUrl) = ServerDrivenUrlProvider(configuration).getUrls(application)
        val layout = serve(layoutUrl) ?: run {
            Timber.w("[SERVER_DRIVEN] no layout at $layoutUrl")
            return null
        }
        val variables = JSONObject(serve(variablesUrl) ?: "{}").toMap()
        val layoutWithVariables = LayoutWithVariables(layout, variables)
        try {
            val results = ImageCacher(application).fetchAndCacheImages(layoutWithVariables)
            Timber.d("[SERVER_DRIVEN] cached ${results.size} image(s)")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "[SERVER_DRIVEN] image caching failed")
        }
        return layoutWithVariables
    }

    /** The stand-in "server": built-in documents by address. */
    private fun serve(url: String): String? {
        val layoutId = ServerDrivenUrlProvider.extractLayoutId(url)
        if (layoutId != DEFAULT_LAYOUT_ID) return null
        return when {
            url.startsWith("${ServerDrivenUrlProvider.BASE_URL}/layouts/") -> DEFAULT_LAYOUT
            url.startsWith("${ServerDrivenUrlProvider.BASE_URL}/variables/") -> JSONObject()
                .put("title", "Go Premium")
                .put("subtitle", "No ads, all features")
                .put("cta", "Continue")
                .put("close", "Not now")
                .put(
                    "assets", JSONObject().put(
                        "header", JSONObject()
                            .put("type", "image")
                            .put("value", configuration.get("PH_SDUI_HEADER_IMAGE", ""))
                    )
                )
                .toString()
            else -> null
        }
    }

    private fun JSONObject.toMap(): Map<String, Any?> =
        keys().asSequence().associateWith { key -> opt(key).toPlain() }

    private fun Any?.toPlain(): Any? = when (this) {
        is JSONObject -> toMap()
        is JSONArray -> (0 until length()).map { opt(it).toPlain() }
        JSONObject.NULL -> null
        else -> this
    }

    private companion object {
        const val DEFAULT_LAYOUT_ID = ServerDrivenUrlProvider.DEFAULT_LAYOUT_ID

        /**
         * A column of components: image (an "assets" entry), text, button (action "purchase" or
         * "close"). "{{name}}" is replaced by a variable; "price" is the primary offer's price.
         */
        val DEFAULT_LAYOUT = """
            {"column": [
              {"image": "header"},
              {"text": "{{title}}", "style": "title"},
              {"text": "{{subtitle}}"},
              {"text": "{{price}}", "style": "price"},
              {"button": "{{cta}}", "action": "purchase"},
              {"button": "{{close}}", "action": "close"}
            ]}
        """.trimIndent()
    }
}
