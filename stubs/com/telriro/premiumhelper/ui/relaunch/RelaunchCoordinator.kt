// Stand-in for the premium helper kit's RelaunchCoordinator: plain, watches the app coming back to
// the foreground (clearing the "ignore next app start" mark once the app is back) and says
// whether the one-time offer may be shown.
package com.telriro.premiumhelper.ui.relaunch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration

class RelaunchCoordinator(
    private val configuration: Configuration,
    private val preferences: Preferences,
) {
    /** Marks a screen on which the kit must not interrupt the user on a relaunch. */
    interface NoRelaunchActivity

    init {
        // ON_RESUME follows every ON_START observer, so the mark has been read by then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (preferences.isNextAppStartIgnored) {
                    preferences.isNextAppStartIgnored = false
                }
            }
        })
    }

    /** Offered to users without a purchase when the configuration turns it on. */
    fun isOneTimeOfferAvailable(): Boolean =
        !preferences.hasActivePurchase() && configuration.get(BuildConfig.PH_ONETIME_OFFER_ENABLED)
}
