// Stand-in for the premium kit's PremiumArgs: plain, the paywall's arguments, passed as intent
// extras and read back from the view model's SavedStateHandle.
package com.telriro.premium.delegate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

data class PremiumArgs(
    val offeringId: String,
    val screenType: PremiumScreenType,
) {
    fun toBundle(): Bundle = bundleOf(KEY_OFFERING_ID to offeringId, KEY_SCREEN_TYPE to screenType.name)

    companion object {
        private const val KEY_OFFERING_ID = "ph_premium_offering_id"
        private const val KEY_SCREEN_TYPE = "ph_premium_screen_type"

        fun fromSavedState(savedStateHandle: SavedStateHandle): PremiumArgs {
            val screenType = savedStateHandle.get<String>(KEY_SCREEN_TYPE)
                ?.let { name -> PremiumScreenType.entries.firstOrNull { it.name == name } }
            return PremiumArgs(
                offeringId = savedStateHandle.get<String>(KEY_OFFERING_ID) ?: "",
                screenType = screenType ?: PremiumScreenType.DEFAULT,
            )
        }
    }
}
