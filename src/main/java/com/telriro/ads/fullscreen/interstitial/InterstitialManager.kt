/*
 * Decides whether an interstitial may be shown, loads and shows it through a provider picked from
 * configuration, and updates capping and analytics around each show. A show request first passes
 * checkAdAllowed: configuration, the ad-fraud guard, time capping, foreground state, the
 * background threshold, then the base class checks. It then passes a blank-unit-id check and goes
 * to the provider with a wrapped callback that runs this manager's hooks before the caller's. Two
 * process-lifecycle observers, registered in init, keep the foreground flag and the last hot start
 * time current and reset session capping. onConfigurationUpdated replaces the provider at runtime.
 */
package com.telriro.ads.fullscreen.interstitial

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.telriro.ads.AdType
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.blytics.trackFtueInterstitialImpression
import com.telriro.blytics.trackFtueInterstitialLoaded
import com.telriro.blytics.trackFtueInterstitialShown
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.AdsLoadingPerformance
import com.telriro.premiumhelper.util.TimeCapping
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import timber.log.Timber

internal class InterstitialManager(
    phScope: CoroutineScope,
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics,
) : FullscreenAdManager(phScope, application, configuration, preferences, analytics),
    InterstitialsApi {

    /**
     * Stays null until the first process onStart, which lets the observer tell the first start
     * from a return to foreground; checkAdAllowed treats null the same as false.
     */
    private var isAppInForeground: Boolean? = null
    /**
     * Set only on starts after the first, so it stays null until the app has been backgrounded and
     * brought back.
     */
    private var lastHotStartTime: Long? = null

    /**
     * Lazy, so the stored timestamp is read on first use; the capping seconds are passed as a
     * lambda rather than a fixed value. The stored timestamp is written only in onAdClosed under
     * GLOBAL capping.
     */
    private val interstitialCapping = lazy {
        TimeCapping.ofSeconds(
            { configuration.get(BuildConfig.PH_INTERSTITIAL_CAPPING_SECONDS).toLong() },
            preferences.get("interstitial_capping_timestamp", 0L),
            false
        )
    }

    override val logPrefix: String
        get() = "[InterstitialManager]"

    override val adType = AdType.INTERSTITIAL

    private val interstitialProviderFactory = InterstitialProviderFactory(phScope, analytics)

    /**
     * A var because onConfigurationUpdated replaces it with a freshly built provider.
     */
    private var interstitialProvider: InterstitialProvider<*> =
        interstitialProviderFactory.createProvider(configuration)

    private fun getAdUnitId() = adUnitIdProvider.getInterstitialADUnit()

    /**
     * Checks run in a fixed order, and the first failure sends its own error to requestCallback
     * and returns false; the base class checks run only when all of these pass.
     */
    override fun checkAdAllowed(requestCallback: FullscreenAdRequestCallback): Boolean {
        if (!configuration.isAdAllowed(adType)) {
            Timber.w("$logPrefix Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            requestCallback.onError(PhAdError.ForbiddenByConfiguration)
            return false
        }

        // With the fraud guard on, a request made while nothing is loaded is refused here, before
        // capping is even considered.
        if (configuration.get(BuildConfig.PH_PREVENT_AD_FRAUD) && !isInterstitialLoaded()) {
            Timber.w("$logPrefix Ad forbidden by AD Fraud")
            requestCallback.onError(PhAdError.ForbiddenByAdFraud)
            return false
        }

        // ignoreCappingCheck bypasses only the time cap; every other check still applies.
        if (!requestCallback.ignoreCappingCheck && !interstitialCapping.value.check()) {
            val timeToNext = interstitialCapping.value.timeToNext()
            Timber.w("$logPrefix Skip Ad. Capping time not passed. Remaining time=$timeToNext")
            requestCallback.onError(PhAdError.NoCappingTimePassed)
            return false
        }

        // Comparing with != true also rejects null, the state before any process start was
        // observed.
        if (isAppInForeground != true) {
            Timber.w("$logPrefix Skip Ad. App is in background")
            requestCallback.onError(PhAdError.AppIsInBackground)
            return false
        }

        val backgroundThreshold = configuration.get(BuildConfig.PH_BACKGROUND_INTERSTITIAL_THRESHOLD)
        // Example: a threshold of 3000 and a hot start 2000 ms ago gives 2000 <= 3000, so the ad
        // is refused. With no hot start recorded, the elapsed time is Long.MAX_VALUE and this
        // check passes.
        val timeElapsedSinceLastHotStart = lastHotStartTime?.let {
            System.currentTimeMillis() - it
        } ?: Long.MAX_VALUE

        if (timeElapsedSinceLastHotStart <= backgroundThreshold) {
            Timber.w("$logPrefix Skip Ad. Background threshold time not passed")
            requestCallback.onError(PhAdError.NoBackgroundThresholdTimePassed)
            return false
        }

        return super.checkAdAllowed(requestCallback)
    }

    /**
     * Drops any ad cached by the current provider and starts a new pre-cache through the base
     * class.
     */
    override fun resetInterstitials() {
        Timber.d("$logPrefix resetInterstitials")
        interstitialProvider.clearFullscreenAd()
        preCacheAd()
    }

    override fun showInterstitialAd(
        activity: Activity,
        requestCallback: FullscreenAdRequestCallback,
    ) {
        Timber.d("$logPrefix showInterstitialAd")
        // checkAdAllowed already reports its own error, so nothing more is sent to the caller when
        // it fails.
        if (checkAdAllowed(requestCallback)) {
            val adUnitId = getAdUnitId()
            if (adUnitId.isBlank()) {
                val error = PhAdError.EmptyAdUnitId
                error.report(logPrefix, adType)
                requestCallback.onError(error)
                return
            }

            // Wrapping makes the manager's capping and analytics hooks run before each caller
            // callback.
            val wrappedRequestCallback = wrapCallback(activity, requestCallback)
            interstitialProvider.showFullscreenAd(activity, adUnitId, this, wrappedRequestCallback)
        }
    }

    override fun isInterstitialLoaded(): Boolean {
        return interstitialProvider.isFullscreenAdLoaded()
    }

    /**
     * Unlike checkAdAllowed, this ignores the configuration, foreground and threshold rules and
     * reports no error. It only combines purchase state, loaded state and the time cap.
     */
    override fun canShowInterstitial(): Boolean {
        return !preferences.hasActivePurchase()
            && isInterstitialLoaded()
            && interstitialCapping.value.check()
    }

    suspend fun waitForInterstitial(timeout: Long) =
        interstitialProvider.waitForFullscreenAd(timeout)

    /**
     * The in-memory cap is updated on every close, but the timestamp is saved only for GLOBAL
     * capping; that saved value is the starting point the lazy capping reads.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        interstitialCapping.value.update()
        if (getCappingType() == Configuration.CappingType.GLOBAL) {
            preferences.set("interstitial_capping_timestamp", System.currentTimeMillis())
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        PremiumHelper.instance.analytics.trackFtueInterstitialImpression()
    }

    /**
     * Returns without loading when ads are forbidden or the unit id is blank; only the blank id is
     * reported as an error.
     */
    override suspend fun loadFullScreenAd(activity: Activity) {
        if (!configuration.isAdAllowed(adType)) {
            Timber.w("$logPrefix Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            return
        }

        val adUnitId = getAdUnitId()
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.report(logPrefix, adType)
            return
        }

        interstitialProvider.loadFullscreenAd(activity, adUnitId, this)
    }

    override fun onLoadingStarted() {
        super.onLoadingStarted()
        AdsLoadingPerformance.instance.onStartInterstitialLoading()
    }

    override fun onLoadingFinished(isSuccess: Boolean) {
        // loadingStartTime comes from the base class; this override does not call super, so only
        // the performance tracker gets the duration.
        val loadingTime = System.currentTimeMillis() - loadingStartTime
        Timber.d("$logPrefix onLoadingFinished:time=$loadingTime")
        AdsLoadingPerformance.instance.onEndInterstitialLoading(loadingTime)
    }

    override fun onAdShown() {
        super.onAdShown()
        PremiumHelper.instance.analytics.trackFtueInterstitialShown()
    }

    override fun onLoadingCompleted() {
        super.onLoadingCompleted()
        PremiumHelper.instance.analytics.trackFtueInterstitialLoaded()
    }

    /**
     * The provider is replaced before super runs; any ad held by the previous provider is no
     * longer reachable through this manager.
     */
    override fun onConfigurationUpdated() {
        interstitialProvider = interstitialProviderFactory.createProvider(configuration)
        super.onConfigurationUpdated()
    }

    // Reads the capping type, falling back to the entry's default when the remote value is invalid
    private fun getCappingType(): Configuration.CappingType {
        val entry = BuildConfig.PH_INTERSTITIAL_CAPPING_TYPE
        // Example: a remote value of "session" becomes SESSION. An unknown value throws
        // IllegalArgumentException and falls back to the entry's default.
        val value = configuration.getValue(configuration, entry.key, entry.default) as String
        return try {
            Configuration.CappingType.valueOf(value.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e(
                "Invalid remote value for for '" + entry.key::class.java.simpleName + "': " + value +
                    ". Returning key's default value."
            )
            Configuration.CappingType.valueOf((entry.default as String).uppercase(Locale.ROOT))
        }
    }

    /**
     * Example: at launch, isAppInForeground goes from null to true and no hot start is recorded.
     * Leaving the app sets it to false. Returning finds false rather than null, so the current
     * time is recorded.
     */
    private fun listenForHotStartTime() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val wasInForeground = isAppInForeground
                isAppInForeground = true
                // If this is not the first start of the app, record the hot start time
                if (wasInForeground != null) {
                    lastHotStartTime = System.currentTimeMillis()
                    Timber.d("$logPrefix lastHotStartTime = $lastHotStartTime")
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                isAppInForeground = false
            }
        })
    }

    // Register lifecycle callbacks to the process lifecycle to reset interstitial capping time for single session
    private fun registerProcessLifecycleCallbacks() {
        // Runs on every process start, including the first; session capping is reset unless
        // preferences say to ignore the next app start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (getCappingType() == Configuration.CappingType.SESSION
                    && !preferences.isNextAppStartIgnored
                ) {
                    interstitialCapping.value.reset()
                }
            }
        })
    }

    /**
     * The copy keeps the caller's ignoreCappingCheck and showAdDelayMillis, so the provider sees
     * the same request options.
     */
    private fun wrapCallback(
        activity: Activity,
        requestCallback: FullscreenAdRequestCallback
    ): FullscreenAdRequestCallback {
        return object : FullscreenAdRequestCallback(
            ignoreCappingCheck = requestCallback.ignoreCappingCheck,
            showAdDelayMillis = requestCallback.showAdDelayMillis
        ) {
            override fun onClick() {
                onAdClicked()
                requestCallback.onClick()
            }

            override fun onClosed() {
                onAdClosed()
                requestCallback.onClosed()
            }

            /**
             * A show failure goes to onAdShowFailed with the activity before the caller hears of
             * it.
             */
            override fun onError(error: PhAdError) {
                onAdShowFailed(activity, error)
                requestCallback.onError(error)
            }

            override fun onImpression() {
                onAdImpression()
                requestCallback.onImpression()
            }

            override fun onStartShow() {
                onAdShown()
                requestCallback.onStartShow()
            }
        }
    }

    /**
     * Each manager instance adds its own two observers to the process lifecycle; they are never
     * removed.
     */
    init {
        listenForHotStartTime()
        registerProcessLifecycleCallbacks()
    }

    companion object {
        internal const val INTERSTITIAL_DELAY_MILLIS = 1_000L
    }
}
