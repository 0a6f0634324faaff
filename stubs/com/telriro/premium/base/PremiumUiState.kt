// Stand-in for the premium kit's PremiumUiState: plain, the offers' state on a paywall.
package com.telriro.premium.base

sealed class PremiumUiState {
    data object Loading : PremiumUiState()

    data class Success(val data: PhPremiumUiSuccess) : PremiumUiState()

    data class Error(val error: Exception) : PremiumUiState()
}
