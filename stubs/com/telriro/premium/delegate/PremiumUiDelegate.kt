// Stand-in for the premium kit's PremiumUiDelegate: plain, hands the view model's offer state to
// the screen's renderer while the screen is started, and finishes the screen when it is closed.
package com.telriro.premium.delegate

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telriro.premium.base.PremiumUiState
import com.telriro.premium.base.PremiumViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PremiumUiDelegate<T>(
    activity: ComponentActivity,
    viewModel: PremiumViewModel,
    renderer: PremiumUiRenderer<T>,
) {
    interface PremiumUiRenderer<T> {
        fun showLoading()
        fun showContent(data: T)
        fun showError(error: Exception)
    }

    init {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        @Suppress("UNCHECKED_CAST")
                        when (state) {
                            PremiumUiState.Loading -> renderer.showLoading()
                            is PremiumUiState.Success -> renderer.showContent(state.data as T)
                            is PremiumUiState.Error -> renderer.showError(state.error)
                        }
                    }
                }
                launch {
                    viewModel.isClosed.first { it }
                    activity.finish()
                }
            }
        }
    }
}
