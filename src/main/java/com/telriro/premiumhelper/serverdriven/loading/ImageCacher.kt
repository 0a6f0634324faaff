/*
 * Pre-downloads the image URLs listed under a layout's "assets" variable so that later loads can
 * be served from Coil's disk cache. It reads the assets map, keeps the string "value" entries that
 * end in an image extension, and enqueues one request per URL on the injected loader. It then
 * waits for all of these requests on the given dispatcher.
 */
package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BlackholeDecoder
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.ImageResult
import com.utsman.composeremote.component.LayoutWithVariables
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

private const val ASSETS_NODE = "assets"

internal class ImageCacher(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val imageLoader: ImageLoader = SingletonImageLoader.get(context)
) {

    suspend fun fetchAndCacheImages(layoutWithVariables: LayoutWithVariables): List<ImageResult> = withContext(dispatcher) {

        // If "assets" is missing or is not a map, it returns an empty list and loads nothing.
        val assets = layoutWithVariables.variables[ASSETS_NODE] as? Map<*, *> ?: return@withContext emptyList()
        // Drops entries that are not maps, that have no "value", or whose value has another
        // suffix. The suffix check is case-sensitive, so "a.PNG" is skipped.
        val deferredImages = assets.values
            .map { asset -> asset as? Map<*, *> }
            .mapNotNull {
                (it?.get("value") as String?)
                    ?.takeIf { imageValue ->
                        imageValue.endsWith("jpg")
                                || imageValue.endsWith("png")
                                || imageValue.endsWith("jpeg")
                                || imageValue.endsWith("svg")
                    }
            }
            .map { url ->
                // Only warms the disk cache: nothing is kept in memory and nothing is decoded
                ImageRequest.Builder(context)
                    .data(url)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .decoderFactory(BlackholeDecoder.Factory())
                    .build()
            }
            .map { request ->
                imageLoader.enqueue(request).job
            }

        // Suspends until every enqueued request finishes, and returns results in the order of the
        // filtered URLs.
        deferredImages.awaitAll()
    }
}
