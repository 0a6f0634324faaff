// Stand-in for the premium helper kit's PremiumHelper: plain. It holds the kit's parts, creates
// ConsentManager, AttributionManager, the ads (AdsApi) and the paywall route, preloads ads once
// consent allows them, and offers the calls the app makes (intro, legal pages, rate dialog, share,
// support, settings).
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.telriro.ads.AdsApi
import com.telriro.premium.PremiumRouteApi
import com.telriro.premiumhelper.attribution.AttributionManager
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.consent.ConsentApi
import com.telriro.premiumhelper.consent.ConsentManager
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.rate.RateDialog
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter
import com.telriro.premiumhelper.util.PremiumHelperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class PremiumHelper private constructor(
    private val application: Application,
    appConfiguration: PremiumHelperConfiguration,
) {
    /** The kit's own work runs here, on the main thread unless a part says otherwise. */
    private val phScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val configuration = Configuration(appConfiguration)
    val preferences = Preferences(application)
    val analytics = Analytics(application)
    val utils = PremiumHelperUtils()
    val shareApi = ShareApi()
    val contactSupportApi = ContactSupportApi()

    private lateinit var consentManager: ConsentManager
    val consentApi: ConsentApi
        get() = consentManager

    lateinit var settingsApi: SettingsApi
        private set
    lateinit var adsApi: AdsApi
        private set
    lateinit var premiumRouteApi: PremiumRouteApi
        private set
    lateinit var relaunchCoordinator: RelaunchCoordinator
        private set
    var serverDrivenLayoutManager: ServerDrivenLayoutManager? = null
        private set
    private lateinit var attributionManager: AttributionManager

    /** Creates the parts that may ask for the instance, once it is set. */
    private fun start() {
        consentManager = ConsentManager(application, phScope, analytics, configuration, preferences)
        settingsApi = SettingsApi(consentManager)
        adsApi = AdsApi(application, configuration, preferences, analytics, phScope)
        premiumRouteApi = PremiumRouteApi(application)
        relaunchCoordinator = RelaunchCoordinator(configuration, preferences)
        serverDrivenLayoutManager = ServerDrivenLayoutManager(application, configuration)
        attributionManager = AttributionManager(phScope, application, configuration, preferences, analytics, consentManager)

        phScope.launch {
            val consentResult = consentManager.waitForConsentResult()
            if (consentResult.canRequestAd && !preferences.hasActivePurchase()) {
                adsApi.preload()
            }
        }
    }

    fun hasActivePurchase(): Boolean = preferences.hasActivePurchase()

    fun observePurchaseStatus(): Flow<Boolean> = preferences.observePurchaseStatus()

    fun setIntroComplete(isComplete: Boolean) {
        preferences.isIntroComplete = isComplete
    }

    fun isIntroComplete(): Boolean = preferences.isIntroComplete

    /** Opens the configured main screen and closes the intro. */
    fun onIntroFinished(activity: Activity) {
        val mainActivityClass = checkNotNull(configuration.appConfig.mainActivityClass) {
            "PremiumHelperConfiguration has no main activity class"
        }
        activity.startActivity(Intent(activity, mainActivityClass))
        activity.finish()
    }

    fun ignoreNextAppStart() {
        preferences.isNextAppStartIgnored = true
    }

    fun showTermsAndConditions(activity: AppCompatActivity) {
        utils.openUrl(activity, activity.getString(R.string.terms_url))
    }

    fun showPrivacyPolicy(activity: Activity) {
        utils.openUrl(activity, activity.getString(R.string.privacy_url))
    }

    fun showRateDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(RateDialog.TAG) != null) return
        RateDialog().show(fragmentManager, RateDialog.TAG)
    }

    /** [delay] in milliseconds before the rate dialog (none when not positive). */
    fun onHappyMoment(activity: AppCompatActivity, delay: Int, ordinal: Int) {
        Timber.d("Happy moment #%d on %s", ordinal, activity.javaClass.simpleName)
        activity.lifecycleScope.launch {
            if (delay > 0) delay(delay.toLong())
            showRateDialog(activity.supportFragmentManager)
        }
    }

    /** Shows the rate dialog on the next screen that comes to the front. */
    fun showHappyMomentOnNextActivity(from: AppCompatActivity, ordinal: Int) {
        Timber.d("Happy moment #%d after %s", ordinal, from.javaClass.simpleName)
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityResumed(activity: Activity) {
                if (activity === from || activity !is FragmentActivity) return
                application.unregisterActivityLifecycleCallbacks(this)
                showRateDialog(activity.supportFragmentManager)
            }
        })
    }

    companion object {
        private var current: PremiumHelper? = null

        /** Starts the kit; a later call (a new Application, as in tests) replaces it. */
        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            current?.phScope?.cancel()
            val premiumHelper = PremiumHelper(application, configuration)
            current = premiumHelper
            premiumHelper.start()
        }

        @JvmStatic
        fun getInstance(): PremiumHelper =
            checkNotNull(current) { "PremiumHelper.initialize has not been called" }

        @get:JvmName("instance")
        val instance: PremiumHelper
            get() = getInstance()
    }
}
