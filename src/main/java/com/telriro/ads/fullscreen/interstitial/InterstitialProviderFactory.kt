/*
 * Builds the interstitial provider named by the PH_ADS_PROVIDER configuration entry. The
 * configured string is matched case-insensitively against AdsProvider. An unknown value is logged
 * and replaced by the entry's default. InterstitialManager calls createProvider at construction
 * and again on each configuration update, and every call returns a new provider instance.
 */
package com.telriro.ads.fullscreen.interstitial

import com.telriro.ads.fullscreen.interstitial.admob.AdMobInterstitialProvider
import com.telriro.ads.fullscreen.interstitial.applovin.ApplovinInterstitialProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import timber.log.Timber

internal class InterstitialProviderFactory(
    private val phScope: CoroutineScope,
    private val analytics: Analytics
) {
    fun createProvider(configuration: Configuration): InterstitialProvider<*> {
        val entry = BuildConfig.PH_ADS_PROVIDER
        val value = configuration.getValue(configuration, entry.key, entry.default) as String
        // Fall back to the entry's default provider when the remote value is invalid
        val provider = try {
            Configuration.AdsProvider.valueOf(value.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e(
                "Invalid remote value for for '" + entry.key::class.java.simpleName + "': " + value +
                    ". Returning key's default value."
            )
            Configuration.AdsProvider.valueOf((entry.default as String).uppercase(Locale.ROOT))
        }
        // The when covers both AdsProvider values. Only the AdMob provider receives the
        // configuration; both providers get the shared scope and analytics.
        return when (provider) {
            Configuration.AdsProvider.ADMOB ->
                AdMobInterstitialProvider(phScope, configuration, analytics)
            Configuration.AdsProvider.APPLOVIN ->
                ApplovinInterstitialProvider(phScope, analytics)
        }
    }
}
