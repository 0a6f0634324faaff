package com.telriro.premiumhelper.consent

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.telriro.blytics.trackConsentShown
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * The [ConsentManager] class provides methods for gathering and checking consent from users.
 *
 * @property application The application for gathering consent.
 * @property configuration The configuration for gathering consent.
 *
 * @see ConsentInformation
 * @see ConsentResult
 *
 * @constructor Creates a new [ConsentManager].
 */
internal class ConsentManager(
    internal val application: Application,
    private val phScope: CoroutineScope,
    internal val analytics: Analytics,
    private val configuration: Configuration,
    private val preferences: Preferences
) : ConsentApi {

    /**
     * Stays null until the first successful consent info update. After that it keeps the status
     * from that first update, which isConsentFormShownInCurrentSession compares against.
     */
    private var initialConsentResult: ConsentResult? = null
    private val consentInformation = UserMessagingPlatform.getConsentInformation(application)

    /**
     * Seeded with the null value initialConsentResult holds at construction. Later assignments to
     * that field do not reach the flow, so waitForConsentResult suspends until something is
     * emitted.
     */
    private val consentResultFlow = MutableStateFlow(initialConsentResult)

    /**
     *  Loads and shows the consent form if required.
     *  Returns the [FormError] or null if there was no error.
     */
    private suspend fun loadAndShowConsentFormIfRequired(activity: Activity): FormError? =
        suspendCancellableCoroutine { continuation ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                continuation.resume(formError)
            }
        }

    /**
     * Resumes with the first activity that reaches onResumed after registration. An activity that
     * is already resumed before this call is not reported.
     */
    private suspend fun waitForActivity(): Activity = suspendCancellableCoroutine { continuation ->
        val activityCallback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                application.unregisterActivityLifecycleCallbacks(this)
                continuation.resume(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            // The callback is removed once an activity resumes, is destroyed, or the wait is
            // cancelled, so the continuation is resumed only once.
            override fun onActivityDestroyed(activity: Activity) {
                application.unregisterActivityLifecycleCallbacks(this)
            }

        }

        // Unregisters on cancellation so a cancelled phScope does not leave the callback attached
        // to the application.
        continuation.invokeOnCancellation {
            application.unregisterActivityLifecycleCallbacks(activityCallback)
        }

        application.registerActivityLifecycleCallbacks(activityCallback)
    }

    private fun consentCheckDisabled() = !configuration.get(BuildConfig.PH_CONSENT_REQUEST_ENABLED)
    /**
     * Either an active purchase or the config flag skips the UMP flow entirely.
     */
    private fun consentCheckNotRequired(): Boolean {
        return preferences.hasActivePurchase() || consentCheckDisabled()
    }

    private fun ConsentInformation.toConsentResult(): ConsentResult {
        // UMP's UNKNOWN status, and any status not listed here, maps to Unknown.
        return when (consentStatus) {
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentResult.NotRequired
            ConsentInformation.ConsentStatus.REQUIRED -> ConsentResult.Required
            ConsentInformation.ConsentStatus.OBTAINED -> ConsentResult.Obtained
            else -> ConsentResult.Unknown
        }
    }

    /**
     * Notify ConsentResult by emitting it to the flow.
     * If param [result] is not set, the result from the current consent information is used instead
     */
    private fun notifyConsentResult(result: ConsentResult? = null) {
        consentResultFlow.tryEmit(result ?: consentInformation.toConsentResult())
    }

    /**
     * Requests the latest consent information from Google's user consent platform.
     * You must do this before checking if the consent form is available or not.
     *
     */
    private suspend fun requestConsentInfoUpdate(activity: Activity): FormError? =
        suspendCancellableCoroutine { continuation ->
            val debugSettings = ConsentDebugSettings.Builder(application).build()
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build()

            // On failure the wait resumes with the FormError; on success it resumes with null.
            val formErrorHandler = ConsentFormErrorHandler(continuation)

            consentInformation.requestConsentInfoUpdate(activity, params,
                {
                    Timber.d("ConsentManager: requestConsentInfoUpdate SUCCESS")
                    // Only the first successful update is recorded. This lets a later Required to
                    // Obtained change be detected within this process.
                    if (initialConsentResult == null) {
                        initialConsentResult = consentInformation.toConsentResult()
                    }
                    continuation.resume(null)
                },
                formErrorHandler
            )
        }

    /**
     * Gathers consent from users.
     *
     * @param activity The activity to gather consent from.
     * @return The result of gathering consent.
     */
    override suspend fun gatherConsent(activity: Activity): ConsentResult {
        // Still emits NotRequired so that waitForConsentResult callers and the collector are
        // released.
        if (consentCheckNotRequired()) {
            analytics.trackConsentShown()
            return ConsentResult.NotRequired.also {
                notifyConsentResult(it)
            }
        }

        // A result that already allows ads skips the info update and the form.
        consentResultFlow.value?.takeIf { it.canRequestAd }?.let {
            return it // No need to gather consent if ads can already be requested
        }

        // The returned FormError values are not inspected. The outcome is read from
        // consentInformation afterwards.
        requestConsentInfoUpdate(activity)
        analytics.trackConsentShown()
        loadAndShowConsentFormIfRequired(activity)
        notifyConsentResult()

        // Falls back to Unknown so the return value is never null.
        return consentResultFlow.value ?: ConsentResult.Unknown
    }

    /**
     * Checks if ads can be requested.
     *
     * @see ConsentInformation.canRequestAds
     * @return `true` if ads can be requested; `false` otherwise.
     */
    override val isConsentObtained: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * When the consent check is skipped, no privacy options entry is offered.
     */
    override val isPrivacyOptionsRequired: Boolean
        get() = if (consentCheckNotRequired()) {
            false
        } else {
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        }

    internal fun showPrivacyOptionsForm(activity: Activity){
        // formError is ignored; only the form closing is logged.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            Timber.d("ConsentManager: ConsentForm was closed")
        }
    }

    /**
     * Returns whether the consent form was shown.
     *
     * @return `true` if the consent form was shown; `false` otherwise.
     */
    internal val isConsentFormShown: Boolean
        get() = (consentInformation.toConsentResult() == ConsentResult.Obtained).also {
            // Uses the Obtained status as the signal, so NotRequired or Required report false.
            Timber.d("ConsentManager: isConsentFormShown - $it")
        }

    /**
     * Returns whether the consent form was shown in current session.
     *
     * @return `true` if the consent form was shown; `false` otherwise.
     */
    internal val isConsentFormShownInCurrentSession: Boolean
        get() = (initialConsentResult == ConsentResult.Required
                && consentInformation.toConsentResult() == ConsentResult.Obtained).also {
                Timber.d("ConsentManager: isConsentFormShownInCurrentSession - $it")
            }

    /** Waits for any consent result to become available. */
    internal suspend fun waitForConsentResult(): ConsentResult =
        consentResultFlow.filterNotNull().first()

    init {
        phScope.launch {
            if (consentCheckNotRequired()) {
                analytics.trackConsentShown()

                notifyConsentResult(ConsentResult.NotRequired)

                return@launch
            }

            val activity = waitForActivity()
            // Nothing is emitted unless ads can already be requested. The flow then stays null
            // until gatherConsent runs.
            requestConsentInfoUpdate(activity)

            if (consentInformation.canRequestAds()) {
                analytics.trackConsentShown()
                notifyConsentResult()
            }
        }

        phScope.launch {
            // StateFlow skips values equal to the current one, so each distinct result reaches the
            // collector once.
            consentResultFlow.filterNotNull().collect(ConsentResultCollector(this@ConsentManager))
        }
    }

}
