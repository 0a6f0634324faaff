// Stand-in for the premium helper kit's settings screen: plain, a list of the kit's actions
// (remove ads, rate, share, support, privacy options, privacy policy, terms).
package com.telriro.premiumhelper.ui.settings

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

class SettingsActivity : AppCompatActivity() {

    private class Action(val label: String, val run: () -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_core_activity_settings)
        setTitle(R.string.ph_settings_title)

        val premiumHelper = PremiumHelper.getInstance()
        val actions = buildList {
            if (!premiumHelper.hasActivePurchase()) {
                add(Action(getString(R.string.ph_settings_remove_ads)) {
                    premiumHelper.premiumRouteApi.showPremiumOffering(this@SettingsActivity, OFFERING_ID)
                })
            }
            add(Action(getString(R.string.ph_settings_rate_us)) {
                premiumHelper.showRateDialog(supportFragmentManager)
            })
            add(Action(getString(R.string.ph_settings_share_app)) {
                premiumHelper.shareApi.shareApp(this@SettingsActivity)
            })
            add(Action(getString(R.string.ph_settings_contact_support)) {
                premiumHelper.contactSupportApi.sendEmail(this@SettingsActivity)
            })
            if (premiumHelper.consentApi.isPrivacyOptionsRequired) {
                add(Action(getString(R.string.ph_settings_privacy_options)) {
                    premiumHelper.settingsApi.openCMPDialog(this@SettingsActivity)
                })
            }
            add(Action(getString(R.string.ph_settings_privacy_policy)) {
                premiumHelper.showPrivacyPolicy(this@SettingsActivity)
            })
            add(Action(getString(R.string.ph_settings_terms)) {
                premiumHelper.showTermsAndConditions(this@SettingsActivity)
            })
        }

        val list = ActivityCompat.requireViewById<LinearLayout>(this, R.id.ph_settings_list)
        actions.forEach { action ->
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView
            row.text = action.label
            row.setOnClickListener { action.run() }
            list.addView(row)
        }
    }

    private companion object {
        const val OFFERING_ID = "settings"
    }
}
