// Stand-in for the premium helper kit's JsonViewState: plain, what a server-driven paywall shows.
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import com.utsman.composeremote.component.LayoutWithVariables

sealed class JsonViewState {
    data object Loading : JsonViewState()

    /** No layout is served: the screen falls back to the regular paywall. */
    data object NoLayout : JsonViewState()

    data class PremiumJsonViewState(
        val layoutWithVariables: LayoutWithVariables,
        val primaryOfferPriceText: String,
        val onClickCloseScreen: () -> Unit,
        val onClickPurchase: Activity.() -> Unit,
    ) : JsonViewState()
}
