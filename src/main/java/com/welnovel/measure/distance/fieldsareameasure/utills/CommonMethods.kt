/*
 * Static helpers for the app language, network state and opening links. The chosen language code
 * is kept in the private "app_settings" preferences under "language": saveLanguage writes it and
 * getSelectedLanguage reads it back. setLocale applies a code to a new Context, and setAppLocale
 * applies it to the whole app through AppCompat.
 */
package com.welnovel.measure.distance.fieldsareameasure.utills

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

class CommonMethods {
    companion object {


        fun Context.getSelectedLanguage(): String {
            val prefs = this.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            // Falls back to "en" when nothing has been saved.
            return prefs.getString("language", "en") ?: "en"
        }

        fun changeLanguage(activity: Activity, langCode: String) {
            // Only stores the code; nothing here applies it to the running activity.
            saveLanguage(activity, langCode)

        }

        fun saveLanguage(context: Context, langCode: String) {
            val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            prefs.edit().putString("language", langCode).apply()
        }
        fun Context.setLocale(langCode: String): Context {
            val config = Configuration(this.resources.configuration)
            val locale = Locale(langCode)
            // Locale.setDefault changes the process-wide default, which affects any formatting
            // that uses the default locale.
            Locale.setDefault(locale)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            // The current context is not changed, so callers must use the returned context to get
            // resources in the new language.
            return createConfigurationContext(config)
        }

        @Suppress("DEPRECATION")
        fun isNetworkOnline(mcontext: Context): Boolean {
            return try {
                val connectivityManager =
                    mcontext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isConnectedViaWifi =
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTED
                val isConnectedViaMobile =
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTED
                // True if either the Wi-Fi or the mobile network reports CONNECTED; any other
                // state, or an exception, gives false.
                isConnectedViaMobile || isConnectedViaWifi
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        fun openWebPage(context: Context, url: String) {
            try {
                val webpage: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, webpage)

                PhUtils.ignoreNextAppStart()

                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Creates LocaleListCompat and applies it to the application's context.
         *
         * @param languageCode The language code to apply (i.e., "en")
         */
        @JvmOverloads
        fun setAppLocale(languageCode: String) {
            val appLocale: LocaleListCompat = LocaleListCompat.create(Locale.forLanguageTag(languageCode))
            // Locale.forLanguageTag takes BCP 47 tags such as "en" or "pt-BR".
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
    }
}
