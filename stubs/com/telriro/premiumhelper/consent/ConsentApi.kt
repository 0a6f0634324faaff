// Stand-in for the premium helper kit's ConsentApi: plain, what the app and the kit ask of the
// consent manager (ConsentManager implements it).
package com.telriro.premiumhelper.consent

import android.app.Activity

interface ConsentApi {
    /** Asks for consent on [activity] when needed; returns the outcome. */
    suspend fun gatherConsent(activity: Activity): ConsentResult

    val isConsentObtained: Boolean

    val isPrivacyOptionsRequired: Boolean
}
