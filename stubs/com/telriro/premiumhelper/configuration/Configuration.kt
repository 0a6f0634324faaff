// Stand-in for the premium helper kit's Configuration: plain, a value is the system property
// "ph.<key>" when set (parsed as the default's type), else the default.
package com.telriro.premiumhelper.configuration

import com.telriro.ads.AdType
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import timber.log.Timber

class Configuration(val appConfig: PremiumHelperConfiguration) {

    enum class CappingType { SESSION, GLOBAL }

    enum class AdsProvider { ADMOB, APPLOVIN }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(param: ConfigParam<T>): T = getValue(this, param.key, param.default) as T

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, default: T): T = getValue(this, key, default) as T

    /** The value of [key] in [source], of the same type as [default]. */
    fun getValue(source: Configuration, key: String, default: Any): Any = source.read(key, default)

    fun isAdAllowed(adType: AdType): Boolean {
        val allowed = get(BuildConfig.PH_ALLOWED_AD_TYPES)
        return allowed.trim().equals("all", ignoreCase = true) ||
            allowed.split(',').any { it.trim().equals(adType.name, ignoreCase = true) }
    }

    private fun read(key: String, default: Any): Any {
        val raw = System.getProperty("ph.$key") ?: return default
        val value: Any? = when (default) {
            is Boolean -> raw.trim().lowercase().toBooleanStrictOrNull()
            is Long -> raw.trim().toLongOrNull()
            is Int -> raw.trim().toIntOrNull()
            is Double -> raw.trim().toDoubleOrNull()
            else -> raw
        }
        if (value == null) {
            Timber.e("Invalid value '%s' for '%s'. Returning default %s", raw, key, default)
        }
        return value ?: default
    }
}
