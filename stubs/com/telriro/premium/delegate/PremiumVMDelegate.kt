// Stand-in for the premium kit's PremiumVMDelegate: plain, the paywall logic both paywall kinds
// share: loads the offers from billing, buys through billing (which answers "not purchased") and
// closes the screen.
package com.telriro.premium.delegate

import android.app.Activity
import android.widget.Toast
import androidx.core.os.bundleOf
import com.telriro.premium.base.PremiumUiState
import com.telriro.premium.billing.Billing
import com.telriro.premium.billing.Offer
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.PaywallType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** [T] is the content type the paywall's renderer shows. */
class PremiumVMDelegate<T>(
    private val scope: CoroutineScope,
    val args: PremiumArgs,
    private val premiumHelper: PremiumHelper,
    private val paywallType: PaywallType,
    private val layoutId: String,
    private val uiMode: String,
) {
    val screenType: PremiumScreenType
        get() = args.screenType

    private val _uiState = MutableStateFlow<PremiumUiState>(PremiumUiState.Loading)
    val uiState: StateFlow<PremiumUiState> = _uiState.asStateFlow()

    private val _isClosed = MutableStateFlow(false)
    /** Becomes true when the screen should close. */
    val isClosed: StateFlow<Boolean> = _isClosed.asStateFlow()

    /** The loaded offers, the one to buy first. */
    var offers: List<Offer> = emptyList()
        private set

    private var loadJob: Job? = null

    fun onScreenShown() {
        premiumHelper.analytics.sendEvent(
            "paywall_shown",
            bundleOf(
                "offering" to args.offeringId,
                "screen" to screenType.name,
                "type" to paywallType.name,
                "layout" to layoutId,
                "ui_mode" to uiMode,
            )
        )
    }

    fun loadOffers(
        skuProvider: () -> List<String>,
        uiStateFactory: (List<Offer>) -> PremiumUiState,
    ) {
        if (loadJob?.isActive == true) return
        loadJob = scope.launch {
            _uiState.value = PremiumUiState.Loading
            _uiState.value = try {
                val loaded = Billing.queryOffers(skuProvider())
                offers = loaded
                uiStateFactory(loaded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                PremiumUiState.Error(e)
            }
        }
    }

    fun purchase(offer: Offer, activity: Activity) {
        premiumHelper.analytics.sendEvent(
            "purchase_started",
            bundleOf("offering" to args.offeringId, "sku" to offer.sku, "type" to paywallType.name)
        )
        if (Billing.purchase(activity, offer)) {
            closeScreen()
        } else {
            premiumHelper.analytics.sendEvent("purchase_failed", bundleOf("sku" to offer.sku))
            Toast.makeText(activity, R.string.ph_purchase_not_completed, Toast.LENGTH_SHORT).show()
        }
    }

    fun closeScreen() {
        _isClosed.value = true
    }
}
