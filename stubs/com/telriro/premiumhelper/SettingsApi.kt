// Stand-in for the premium helper kit's settings API: plain, opens the kit's settings screen and
// the consent privacy-options form.
package com.telriro.premiumhelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.telriro.premiumhelper.consent.ConsentManager
import com.telriro.premiumhelper.ui.settings.Settings
import com.telriro.premiumhelper.ui.settings.SettingsActivity
import timber.log.Timber

class SettingsApi internal constructor(private val consentManager: ConsentManager) {

    @Suppress("UNUSED_PARAMETER")
    fun openSettingActivity(activity: Activity, config: Settings.Config) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    /** The form needs an activity; any other context is refused with a log line. */
    fun openCMPDialog(context: Context) {
        val activity = context as? Activity ?: run {
            Timber.w("openCMPDialog needs an Activity, got %s", context.javaClass.simpleName)
            return
        }
        consentManager.showPrivacyOptionsForm(activity)
    }
}
