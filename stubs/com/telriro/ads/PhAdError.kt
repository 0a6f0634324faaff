// Stand-in for the ads kit's PhAdError: plain, each reason an ad request is refused or fails.
package com.telriro.ads

import timber.log.Timber

sealed class PhAdError(val message: String) {
    data object ForbiddenByConfiguration : PhAdError("Ad type forbidden by PH_ALLOWED_AD_TYPES")
    data object ForbiddenByAdFraud : PhAdError("Ad not loaded and ad fraud prevention is on")
    data object NoCappingTimePassed : PhAdError("Capping time not passed")
    data object AppIsInBackground : PhAdError("App is in background")
    data object NoBackgroundThresholdTimePassed : PhAdError("Background threshold time not passed")
    data object EmptyAdUnitId : PhAdError("Ad unit id is empty")
    data object HasActivePurchase : PhAdError("User has an active purchase")
    data object AdAlreadyShowing : PhAdError("Another ad is showing")
    data object ActivityNotAvailable : PhAdError("Activity is finishing or cannot show the ad")

    fun report(logPrefix: String, adType: AdType) {
        Timber.e("$logPrefix $adType error: $message")
    }
}
