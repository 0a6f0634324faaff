// Stand-in for the premium helper kit's Preferences: plain, backed by one SharedPreferences file.
// A purchase shows only when billing records one under "has_active_purchase"; the billing stand-in
// answers unpaid, so none is.
package com.telriro.premiumhelper

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    fun hasActivePurchase(): Boolean = prefs.getBoolean(KEY_HAS_ACTIVE_PURCHASE, false)

    /** The purchase flag now and on every change. */
    fun observePurchaseStatus(): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_HAS_ACTIVE_PURCHASE) trySend(hasActivePurchase())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(hasActivePurchase())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    var isIntroComplete: Boolean
        get() = prefs.getBoolean(KEY_INTRO_COMPLETE, false)
        set(value) = prefs.edit().putBoolean(KEY_INTRO_COMPLETE, value).apply()

    /** Set before the app is left on purpose; cleared once the app is back (RelaunchCoordinator). */
    var isNextAppStartIgnored: Boolean
        get() = prefs.getBoolean(KEY_NEXT_APP_START_IGNORED, false)
        set(value) = prefs.edit().putBoolean(KEY_NEXT_APP_START_IGNORED, value).apply()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Long -> prefs.getLong(key, default)
        is Int -> prefs.getInt(key, default)
        is Float -> prefs.getFloat(key, default)
        is String -> prefs.getString(key, default)
        else -> throw IllegalArgumentException("Unsupported preference type for $key")
    } as T

    fun <T> set(key: String, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        editor.apply()
    }

    private companion object {
        const val KEY_HAS_ACTIVE_PURCHASE = "has_active_purchase"
        const val KEY_INTRO_COMPLETE = "is_onboarding_complete"
        const val KEY_NEXT_APP_START_IGNORED = "is_next_app_start_ignored"
    }
}
