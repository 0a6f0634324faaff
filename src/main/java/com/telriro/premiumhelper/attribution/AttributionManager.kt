/*
 * Reports once per install whether the app was reached through an ad campaign, and sends the
 * outcome to analytics. On construction, if the config flag is on, a coroutine on the IO
 * dispatcher waits for the consent result and then calls makeAttributionRequest. That method stops
 * early if a saved preference flag shows a past success or a required id is missing. Otherwise it
 * gathers device details, calls the Retrofit attribution API, and passes a successful reply to
 * handleResponse, which turns it into analytics events. The flag is saved only after a successful
 * HTTP response, so failed attempts are tried again when the class is next built.
 */
package com.telriro.premiumhelper.attribution

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.bundleOf
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.consent.ConsentManager
import com.telriro.premiumhelper.consent.ConsentResult
import java.net.NetworkInterface
import java.net.URL
import java.time.Instant
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * All work starts from init; no public methods are shown.
 */
internal class AttributionManager(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val configuration: Configuration,
    private val preferences: Preferences,
    private val analytics: Analytics,
    private val consentManager: ConsentManager
) {

    private val attributionApi: AttributionApi

    init {
        // The base URL and the public IP URL below come from system properties first, with the
        // shown defaults used only if those are unset.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("ph.attribution_base_url", "https://www.googleadservices.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .callTimeout(30, TimeUnit.SECONDS)
                    .build()
            ).build()
        attributionApi = retrofit.create(AttributionApi::class.java)

        Timber.d("[AttributionManager] init")
        // When the flag is off, nothing is sent and the preference flag is never read or written.
        if (configuration.get(BuildConfig.PH_CAMPAIGN_ATTRIBUTION_ENABLED)) {
            phScope.launch(Dispatchers.IO) {
                // The consent result is passed on only to set the GDPR consent field of the
                // request.
                val result = consentManager.waitForConsentResult()
                makeAttributionRequest(result)
            }
        } else {
            Timber.d("[AttributionManager] Campaign attributions disabled in config. Return.")
        }
    }

    /**
     * A missing preference counts as not yet sent.
     */
    private fun areAttributeSent(): Boolean =
        preferences.get(KEY_ARE_ATTRIBUTES_SENT, false)

    private fun setAttributeSent() =
        preferences.set(KEY_ARE_ATTRIBUTES_SENT, true)

    /**
     * Returns null on any exception, so a failure here ends the request as having insufficient
     * params.
     */
    private fun getAdvertisingId(): String? = try {
        val id = AdvertisingIdClient.getAdvertisingIdInfo(application).id
        Timber.d("[AttributionManager] getAdvertisingId. Result = $id")
        id
    } catch (e: Exception) {
        Timber.e(e, "[AttributionManager] Failed to getAdvertisingId")
        null
    }

    /**
     * Takes the first non-loopback address across all interfaces, so on a device with both kinds
     * it may return an IPv4 or an IPv6 address. Any exception gives null.
     */
    @Suppress("DEPRECATION")
    private fun getLocalIpAddress(): String? = (try {
        NetworkInterface.getNetworkInterfaces().asSequence()
            .flatMap { networkInterface ->
                networkInterface.inetAddresses.asSequence()
            }.firstOrNull { inetAddress ->
                !inetAddress.isLoopbackAddress
            }?.hostAddress
    } catch (e: Exception) {
        Timber.e(e, "[AttributionManager] Failed to getLocalIpAddress")
        null
    }).also { Timber.d("[AttributionManager] getLocalIpAddress. Result = $it") }

    /**
     * Reads the whole reply body as text and trims it. Each of the connect and read steps has its
     * own 30-second timeout, and any exception gives null.
     */
    @Suppress("DEPRECATION")
    private fun getPublicIPAddress(): String? = try {
        val url = URL(System.getProperty("ph.public_ip_url", "https://api.ipify.org"))
        url.openConnection().apply { connectTimeout = 30000; readTimeout = 30000 }
            .getInputStream().bufferedReader().use { it.readText() }.trim().also { Timber.d("[AttributionManager] getPublicIPAddress. Result = $it") }
    } catch (e: Exception) {
        Timber.e(e, "[AttributionManager] Failed to getPublicIPAddress")
        null
    }

    //e.g. 1675429538.315336
    private fun buildTimeStamp(): String = Instant.now().let {
        "${it.epochSecond}.${(it.nano / 1000).toString().padStart(6, '0')}"
    }

    private fun buildUserAgent(): String {
        val packageName = application.packageName
        val systemVersion = "Android ${Build.VERSION.RELEASE}"
        val locale = Locale.getDefault().toString()
        val model = Build.MODEL
        val buildId = "Build/${Build.ID}"
        // e.g. com.telriro.testapp/Android 10 (Android 10; en_US; sdk_gphone_x86; Build/QSR1.190920.001)
        return "$packageName/$systemVersion ($systemVersion; $locale; $model; $buildId)"
    }

    /**
     * A null body on a successful HTTP reply means the body could not be parsed, so only the raw
     * HTTP message is reported.
     */
    private fun handleResponse(response: AttributionResponse?, rawResponse: Response) {
        if (response == null) {
            analytics.sendEvent(
                "campaign_bad_response",
                bundleOf("response" to rawResponse.message))
            return
        }

        analytics.sendEvent(
            "campaign_valid_response",
            bundleOf("response" to response.toString())
        )

        if (!response.attributed) {
            analytics.sendEvent("campaign_not_attributed")
            return
        }

        // Only the first ad event is reported. An attributed reply with an empty list sends no
        // campaign_attributed event.
        val adEvent = response.adEvents.firstOrNull() ?: return
        analytics.sendEvent(
            "campaign_attributed",
            bundleOf(
                "ad_event_id" to adEvent.adEventId,
                "conversion_metric" to adEvent.conversionMetric,
                "campaign_type" to adEvent.campaignType,
                "campaign_id" to adEvent.campaignId,
                "campaign_name" to adEvent.campaignName,
                "ad_type" to adEvent.adType,
                "external_customer_id" to adEvent.externalCustomerId,
                "location" to adEvent.location,
                "network_type" to adEvent.networkType,
                "network_subtype" to adEvent.networkSubtype,
                "ad_group_id" to adEvent.adGroupId,
            )
        )
    }

    /**
     * Must run off the main thread, because it does blocking network and advertising id calls.
     */
    private suspend fun makeAttributionRequest(consentResult: ConsentResult) {
        Timber.d("[AttributionManager] makeAttributionRequest")
        // ph_open is sent only while no success has been saved, so it can repeat across launches
        // until a request succeeds.
        if (areAttributeSent()) {
            Timber.d("[AttributionManager] attributes were sent before. Return")
            return
        }

        analytics.sendEvent("ph_open")

        // An empty config value becomes null, so the check below treats empty and missing the same
        // way.
        val linkId: String? = configuration.get(BuildConfig.PH_CAMPAIGN_ATTRIBUTION_LINK).ifEmpty { null }
        val rdid: String? = getAdvertisingId()

        if (rdid.isNullOrEmpty() || linkId.isNullOrEmpty()) {
            Timber.w("[AttributionManager] Insufficient params:linkId=$linkId,rdid=$rdid")
            analytics.sendEvent(
                "campaign_insufficient_params",
                bundleOf("rdid" to rdid, "linkId" to linkId)
            )
            return
        }

        val userAgent = buildUserAgent()
        // The public address is tried first. If both lookups fail, an empty string is sent.
        val ipAddress = getPublicIPAddress() ?: getLocalIpAddress()
        val appVersion =
            application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_META_DATA)?.versionName
        // Any consent result other than NotRequired gives 1. For example,
        // ConsentResult.NotRequired gives 0.
        val consent = if (consentResult is ConsentResult.NotRequired) 0 else 1

        // Seconds and microseconds. For example, nano 5000 becomes 5, which is padded to "000005",
        // giving "1675429538.000005".
        val timeStamp = buildTimeStamp()
        try {
            Timber.d("[AttributionManager] Sending request")
            val response = attributionApi.attribute(
                userAgent = userAgent,
                ipAddress = ipAddress ?: "",
                linkId = linkId,
                rdid = rdid,
                oGdprConsent = consent,
                oAppVersion = appVersion ?: "",
                oPlatformId = Build.VERSION.RELEASE,
                oPackageName = application.packageName,
                timeStamp = timeStamp
            )

            // Success is saved before the body is read, so a bad or not-attributed body still
            // stops all future requests.
            if (response.isSuccessful) {
                setAttributeSent()
                handleResponse(response.body(), response.raw())
            } else {
                // A non-success status does not set the flag, so the request runs again the next
                // time this class is built.
                val errorString = response.errorBody()?.string()
                Timber.w("[AttributionManager] Not a success response:$errorString")
                analytics.sendEvent(
                    "campaign_network_error",
                    bundleOf("response" to errorString)
                )
            }
        } catch (e: Exception) {
            // Catches network and parsing exceptions from the call, and the flag stays unset.
            Timber.e(e, "[AttributionManager] Failed to send request.")
            analytics.sendEvent(
                "campaign_attribution_crash",
                bundleOf("msg" to e.message)
            )
        }
    }

    companion object {
        /**
         * This key is shared with Preferences, and changing it would make requests that already
         * succeeded run again.
         */
        private const val KEY_ARE_ATTRIBUTES_SENT = "PH_ATTR_SENT"
    }
}
