// Stand-in for the premium kit's paywall route: plain, opens the regular paywall
// (PhPremiumActivity), or the server-driven one when configuration PH_SERVER_DRIVEN_PAYWALL
// (system property "ph.PH_SERVER_DRIVEN_PAYWALL") is true and the kit has a layout manager.
package com.telriro.premium

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenPaywallActivity
import timber.log.Timber

class PremiumRouteApi(private val application: Application) {

    fun showPremiumOffering(activity: Activity, offeringId: String) {
        val premiumHelper = PremiumHelper.getInstance()
        val serverDriven = premiumHelper.configuration.get(KEY_SERVER_DRIVEN_PAYWALL, false) &&
            premiumHelper.serverDrivenLayoutManager != null
        val screen = if (serverDriven) ServerDrivenPaywallActivity::class.java else PhPremiumActivity::class.java
        Timber.d("[PremiumRouteApi] offering=$offeringId -> ${screen.simpleName}")
        val args = PremiumArgs(offeringId, PremiumScreenType.forOffering(offeringId))
        // A finishing activity (e.g. a splash screen) cannot start a screen of its own task.
        val from: Context = if (activity.isFinishing) application else activity
        val intent = Intent(from, screen).putExtras(args.toBundle())
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    companion object {
        const val KEY_SERVER_DRIVEN_PAYWALL = "PH_SERVER_DRIVEN_PAYWALL"
    }
}
