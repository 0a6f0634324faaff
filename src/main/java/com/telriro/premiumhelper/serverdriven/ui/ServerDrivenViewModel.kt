/*
 * Builds the state of a server-driven paywall screen by joining offer loading from a
 * PremiumVMDelegate with the layout published by ServerDrivenLayoutManager. When uiState starts,
 * the delegate loads offers, and PremiumOffersCoordinator both picks the SKUs to fetch and turns
 * the fetched details into UI state. Each new pair of offer state and layout becomes a
 * JsonViewState holding the layout, the price text and the close and purchase callbacks. The
 * factory supplies the application, the saved state and the layout manager; the other
 * collaborators default to values from PremiumHelper's singleton.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.base.PremiumOffersCoordinator
import com.telriro.premium.base.PremiumUiState
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.PriceFormatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

internal class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: ServerDrivenLayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        application,
        PriceFormatter(application),
        PremiumHelper.getInstance().configuration
    ),
    val coordinator: RelaunchCoordinator = PremiumHelper.getInstance().relaunchCoordinator,
    vmDelegateProvider: ServerDrivenVmDelegateProvider = ServerDrivenVmDelegateProvider(
        configuration = PremiumHelper.getInstance().configuration,
        application = application
    ),
) : ViewModel() {

    /**
     * Built once per ViewModel from the saved-state arguments, with viewModelScope as the
     * delegate's scope, so the delegate is bound to this ViewModel's lifetime.
     */
    val vmDelegate = vmDelegateProvider(viewModelScope, PremiumArgs.fromSavedState(savedStateHandle))

    /**
     * When true, both the SKU selection and the UI-state creation below ask for discounted offers
     * only.
     */
    internal val isStartLikeAPro = vmDelegate.screenType == PremiumScreenType.START_LIKE_PRO

    /**
     * Read from the coordinator on first access and then cached for the ViewModel's lifetime, so
     * later changes in the coordinator are not picked up.
     */
    internal val isOneTimeOfferAvailable by lazy {
        coordinator.isOneTimeOfferAvailable()
    }

    init {
        Timber.v("[SERVER_DRIVEN] init, ${hashCode()}")
    }

    /**
     * Shared eagerly, so collection and offer loading begin at construction rather than at the
     * first collector; combine waits until both sources have emitted, and until then collectors
     * see Loading.
     */
    val uiState: StateFlow<JsonViewState> = vmDelegate.uiState
        .onStart {
            // With eager sharing, the upstream is collected once, so offers are requested once per
            // ViewModel.
            vmDelegate.loadOffers(
                { premiumOffersCoordinator.getSkuListToFetch(useDiscounts = false, showDiscountedOnly = isStartLikeAPro) },
                { skuDetails ->
                    premiumOffersCoordinator.createUiState(
                        skuDetails = skuDetails,
                        isDiscountedUi = false,
                        showDiscountedOnly = isStartLikeAPro
                    )
                }
            )
        }
        .combine(layoutManager.layoutState) { premiumUiState, layoutState ->
            Timber.d("[SERVER_DRIVEN] uiState: $premiumUiState, layoutState.variables: ${layoutState?.variables}")

            // A missing layout gives NoLayout whatever the offer state is. A present layout is
            // shown even while offers are loading or have failed, and in that case the price text
            // is empty.
            if (layoutState != null) {
                JsonViewState.PremiumJsonViewState(
                    layoutWithVariables = layoutState,
                    primaryOfferPriceText = (premiumUiState as? PremiumUiState.Success)?.data?.priceText ?: "",
                    onClickCloseScreen = { vmDelegate.closeScreen() },
                    onClickPurchase = {
                        val offer = vmDelegate.offers.firstOrNull()
                        if (offer != null) {
                            // Only the first loaded offer is ever purchased.
                            vmDelegate.purchase(offer, this)
                        } else {
                            // If no offers have loaded, tapping purchase just closes the screen.
                            vmDelegate.closeScreen()
                        }
                    }
                )
            } else {
                Timber.w("[SERVER_DRIVEN] layoutState is null")
                JsonViewState.NoLayout
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, JsonViewState.Loading)

    companion object {
        fun factoryProducer(context: Context) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // requireNotNull throws if PremiumHelper has no layout manager, so this screen
                // must not be created before one is set. modelClass is ignored and the result is
                // cast unchecked.
                return ServerDrivenViewModel(
                    application = context.applicationContext as Application,
                    savedStateHandle = extras.createSavedStateHandle(),
                    layoutManager = requireNotNull(PremiumHelper.getInstance().serverDrivenLayoutManager)
                ) as T
            }
        }

    }
}
