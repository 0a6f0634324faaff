// Stand-in for the premium helper kit's AttributionResponse: plain, the attribution service's JSON
// answer (Gson). Every field has a default, so a missing field reads as its default.
package com.telriro.premiumhelper.attribution

import com.google.gson.annotations.SerializedName

data class AttributionResponse(
    @SerializedName("attributed") val attributed: Boolean = false,
    @SerializedName("ad_events") val adEvents: List<AdEvent> = emptyList(),
    @SerializedName("errors") val errors: List<String> = emptyList(),
) {
    data class AdEvent(
        @SerializedName("ad_event_id") val adEventId: String? = null,
        @SerializedName("conversion_metric") val conversionMetric: String? = null,
        @SerializedName("campaign_type") val campaignType: String? = null,
        @SerializedName("campaign_id") val campaignId: Long? = null,
        @SerializedName("campaign_name") val campaignName: String? = null,
        @SerializedName("ad_type") val adType: String? = null,
        @SerializedName("external_customer_id") val externalCustomerId: Long? = null,
        @SerializedName("location") val location: Long? = null,
        @SerializedName("network_type") val networkType: String? = null,
        @SerializedName("network_subtype") val networkSubtype: String? = null,
        @SerializedName("ad_group_id") val adGroupId: Long? = null,
    )
}
