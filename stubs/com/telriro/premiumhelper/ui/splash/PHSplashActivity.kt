// Stand-in for the premium helper kit's splash screen: plain, shows activity_splash, gathers
// consent, optionally shows the start interstitial (o()), then opens the intro screen until the
// intro is complete, else the main screen, and finishes.
package com.telriro.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

open class PHSplashActivity : AppCompatActivity(), NoAutoInterstitialActivity,
    RelaunchCoordinator.NoRelaunchActivity {

    /** Whether the splash shows an interstitial before moving on. */
    open fun o(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val premiumHelper = PremiumHelper.getInstance()
        lifecycleScope.launch {
            premiumHelper.consentApi.gatherConsent(this@PHSplashActivity)
            if (o() && !premiumHelper.hasActivePurchase()) {
                showStartInterstitial(premiumHelper)
            }
            openNextScreen(premiumHelper)
        }
    }

    /** Returns once the ad is closed or could not be shown. */
    private suspend fun showStartInterstitial(premiumHelper: PremiumHelper) =
        suspendCancellableCoroutine { continuation ->
            premiumHelper.adsApi.interstitialsApi.showInterstitialAd(
                this,
                object : FullscreenAdRequestCallback() {
                    override fun onClosed() {
                        if (continuation.isActive) continuation.resume(Unit)
                    }

                    override fun onError(error: PhAdError) {
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                }
            )
        }

    private fun openNextScreen(premiumHelper: PremiumHelper) {
        val appConfig = premiumHelper.configuration.appConfig
        val next = if (!premiumHelper.isIntroComplete()) {
            appConfig.introActivityClass ?: appConfig.mainActivityClass
        } else {
            appConfig.mainActivityClass
        }
        checkNotNull(next) { "PremiumHelperConfiguration has no main activity class" }
        startActivity(Intent(this, next))
        finish()
    }
}
