// Stand-in for the premium helper kit's utils: plain, opens links and the app's settings page and
// switches day/night mode.
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import timber.log.Timber

class PremiumHelperUtils {

    fun openUrl(context: Context, url: String) {
        startOutside(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun setNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun setDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun openApplicationSettings(context: Context) {
        startOutside(
            context,
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}

/** The app's page in the store. */
internal fun storeUrl(context: Context) =
    "https://play.google.com/store/apps/details?id=${context.packageName}"

/** Starts an activity of another app; from a non-activity context it starts in a new task. */
internal fun startOutside(context: Context, intent: Intent) {
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "No activity for %s", intent)
    }
}
