// Stand-in for the premium kit's PremiumViewModel: plain, the regular paywall's state: offers from
// billing, the one-time offer countdown, the close and buy buttons.
package com.telriro.premium.base

import android.app.Activity
import android.app.Application
import androidx.annotation.LayoutRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.PriceFormatter
import com.telriro.premiumhelper.util.theme.getUiMode
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class PremiumViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val premiumHelper = PremiumHelper.getInstance()

    private val offersCoordinator = PremiumOffersCoordinator(
        application,
        PriceFormatter(application),
        premiumHelper.configuration
    )

    @LayoutRes
    val layoutResId: Int = R.layout.ph_activity_premium

    private val vmDelegate = PremiumVMDelegate<PhPremiumUiSuccess>(
        scope = viewModelScope,
        args = PremiumArgs.fromSavedState(savedStateHandle),
        premiumHelper = premiumHelper,
        paywallType = PaywallType.NATIVE,
        layoutId = application.resources.getResourceEntryName(layoutResId),
        uiMode = application.getUiMode()
    )

    val isStartLikeAPro = vmDelegate.screenType == PremiumScreenType.START_LIKE_PRO

    private val oneTimeOfferAvailable by lazy {
        premiumHelper.relaunchCoordinator.isOneTimeOfferAvailable()
    }

    fun isOneTimeOfferAvailable(): Boolean = oneTimeOfferAvailable

    val uiState: StateFlow<PremiumUiState> = vmDelegate.uiState

    val isClosed: StateFlow<Boolean> = vmDelegate.isClosed

    private val _timerState = MutableStateFlow<String?>(null)
    /** The one-time offer's time left ("HH:MM:SS"); null when no offer is running. */
    val timerState: StateFlow<String?> = _timerState.asStateFlow()

    private var timerJob: Job? = null

    fun onViewCreated(activity: Activity) {
        val discounted = isOneTimeOfferAvailable() && !isStartLikeAPro
        vmDelegate.onScreenShown()
        vmDelegate.loadOffers(
            { offersCoordinator.getSkuListToFetch(useDiscounts = discounted, showDiscountedOnly = isStartLikeAPro) },
            { offers ->
                offersCoordinator.createUiState(
                    skuDetails = offers,
                    isDiscountedUi = discounted,
                    showDiscountedOnly = isStartLikeAPro
                )
            }
        )
        if (discounted) startTimer()
    }

    fun onCloseButtonClicked() {
        vmDelegate.closeScreen()
    }

    fun onCtaButtonClicked(activity: Activity) {
        val offer = vmDelegate.offers.firstOrNull()
        if (offer != null) {
            vmDelegate.purchase(offer, activity)
        } else {
            vmDelegate.closeScreen()
        }
    }

    /**
     * Counts down to the offer's end, kept in the saved state so a recreated screen goes on with
     * the same end (configuration PH_ONETIME_OFFER_DURATION_SECONDS, default a day).
     */
    private fun startTimer() {
        if (timerJob?.isActive == true) return
        val endTime = savedStateHandle.get<Long>(KEY_OFFER_END)
            ?: (System.currentTimeMillis() +
                premiumHelper.configuration.get("PH_ONETIME_OFFER_DURATION_SECONDS", 86_400L) * 1000L)
                .also { savedStateHandle[KEY_OFFER_END] = it }
        timerJob = viewModelScope.launch {
            while (true) {
                val left = (endTime - System.currentTimeMillis()).coerceAtLeast(0L) / 1000L
                _timerState.value = String.format(
                    Locale.ROOT, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60
                )
                if (left == 0L) break
                delay(1000L)
            }
        }
    }

    private companion object {
        const val KEY_OFFER_END = "ph_one_time_offer_end"
    }
}
