// Stand-in for the premium helper kit's AttributionApi: plain, the app-conversion (first open)
// request of the ads attribution service, as a Retrofit interface.
package com.telriro.premiumhelper.attribution

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AttributionApi {
    @POST("pagead/conversion/app/1.0?app_event_type=first_open&id_type=advertisingid&lat=0")
    suspend fun attribute(
        @Header("User-Agent") userAgent: String,
        @Header("X-Forwarded-For") ipAddress: String,
        @Query("link_id") linkId: String,
        @Query("rdid") rdid: String,
        @Query("gdpr_consent") oGdprConsent: Int,
        @Query("app_version") oAppVersion: String,
        @Query("os_version") oPlatformId: String,
        @Query("package_name") oPackageName: String,
        @Query("timestamp") timeStamp: String,
    ): Response<AttributionResponse>
}
