// Stand-in for the ads kit's FullscreenAdManager: plain, the checks every fullscreen ad shares
// (no ad for paying users, one ad at a time), preloading once an activity is on screen, and the
// event hooks the managers override.
package com.telriro.ads.fullscreen

import android.app.Activity
import android.app.Application
import com.telriro.ads.AdType
import com.telriro.ads.AdUnitIdProvider
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class FullscreenAdManager(
    protected val phScope: CoroutineScope,
    protected val application: Application,
    protected val configuration: Configuration,
    protected val preferences: Preferences,
    protected val analytics: Analytics,
) {
    abstract val logPrefix: String

    abstract val adType: AdType

    protected val adUnitIdProvider = AdUnitIdProvider()

    protected var loadingStartTime = 0L

    private var isAdShowing = false

    private var preCacheJob: Job? = null

    private val resumedActivity = MutableStateFlow<WeakReference<Activity>?>(null)

    init {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity.value = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumedActivity.value?.get() === activity) {
                    resumedActivity.value = null
                }
            }
        })
    }

    protected open fun checkAdAllowed(requestCallback: FullscreenAdRequestCallback): Boolean {
        if (preferences.hasActivePurchase()) {
            Timber.w("$logPrefix Skip Ad. User has an active purchase")
            requestCallback.onError(PhAdError.HasActivePurchase)
            return false
        }
        if (isAdShowing) {
            Timber.w("$logPrefix Skip Ad. Another ad is showing")
            requestCallback.onError(PhAdError.AdAlreadyShowing)
            return false
        }
        return true
    }

    protected abstract suspend fun loadFullScreenAd(activity: Activity)

    /** Loads an ad with the next activity that is (or already is) on screen. */
    fun preCacheAd() {
        if (preCacheJob?.isActive == true) return
        preCacheJob = phScope.launch(Dispatchers.Main) {
            val activity = resumedActivity.mapNotNull { it?.get() }.first()
            Timber.d("$logPrefix preCacheAd with ${activity.javaClass.simpleName}")
            loadFullScreenAd(activity)
        }
    }

    open fun onLoadingStarted() {
        loadingStartTime = System.currentTimeMillis()
        Timber.d("$logPrefix onLoadingStarted")
    }

    open fun onLoadingCompleted() {
        Timber.d("$logPrefix onLoadingCompleted")
    }

    open fun onLoadingFinished(isSuccess: Boolean) {
        Timber.d("$logPrefix onLoadingFinished: success=$isSuccess")
    }

    open fun onAdShown() {
        isAdShowing = true
    }

    open fun onAdImpression() {
        Timber.d("$logPrefix onAdImpression")
    }

    open fun onAdClicked() {
        Timber.d("$logPrefix onAdClicked")
    }

    open fun onAdShowFailed(activity: Activity, error: PhAdError) {
        isAdShowing = false
        error.report(logPrefix, adType)
    }

    /** After an ad closes the next one is loaded. */
    open fun onAdClosed() {
        isAdShowing = false
        preCacheAd()
    }

    open fun onConfigurationUpdated() {
        preCacheAd()
    }
}
