/*
 * Each call reads the URLs from the configuration again, so the layout ID matches the
 * configuration at the moment the delegate is built. The ViewModel calls it once, while it is
 * being constructed.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.theme.getUiMode
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a PremiumVMDelegate for the server-driven paywall with the given coroutine scope and premium arguments,
 * the SDUI paywall type, the layout ID and the UI mode.
 * */
internal class ServerDrivenVmDelegateProvider(
    private val configuration: Configuration,
    private val application: Application,
    private val premiumHelper: PremiumHelper = PremiumHelper.getInstance()
) {

    operator fun invoke(scope: CoroutineScope, args: PremiumArgs): PremiumVMDelegate<PhPremiumUiSuccess> {

        // The destructuring takes only the first URL from the result and ignores the rest.
        val (layoutUrl) = ServerDrivenUrlProvider(configuration).getUrls(application)
        val layoutId = ServerDrivenUrlProvider.extractLayoutId(layoutUrl)

        // The UI mode is read once here, so the delegate keeps the mode that was active at
        // creation even if it changes later.
        return PremiumVMDelegate(
            scope = scope,
            args = args,
            premiumHelper = premiumHelper,
            paywallType = PaywallType.SDUI,
            layoutId = layoutId,
            uiMode = application.getUiMode()
        )
    }
}
