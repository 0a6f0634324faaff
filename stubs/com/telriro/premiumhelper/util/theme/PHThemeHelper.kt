// Stand-in for the premium helper kit's theme helper: plain, the day/night theme in force (the
// mode set through the kit's utils, else the device's) and the system bar look that goes with it.
package com.telriro.premiumhelper.util.theme

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat

class PHThemeHelper(private val context: Context) {

    enum class PhTheme { LIGHT, DARK }

    /** Null when neither the app nor the device says day or night. */
    val currentTheme: PhTheme?
        get() = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> PhTheme.DARK
            AppCompatDelegate.MODE_NIGHT_NO -> PhTheme.LIGHT
            else -> when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> PhTheme.DARK
                Configuration.UI_MODE_NIGHT_NO -> PhTheme.LIGHT
                else -> null
            }
        }

    /** Dark system bar icons on a light theme, light icons on a dark one. */
    fun bindPremiumPhTheme(activity: Activity, theme: PhTheme) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = theme == PhTheme.LIGHT
        controller.isAppearanceLightNavigationBars = theme == PhTheme.LIGHT
    }
}
