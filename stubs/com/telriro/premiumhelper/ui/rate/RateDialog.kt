// Stand-in for the premium helper kit's rate dialog: plain, asks the user to rate the app and
// opens the app's store page on yes.
package com.telriro.premiumhelper.ui.rate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.storeUrl

class RateDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ph_rate_dialog_title)
            .setMessage(R.string.ph_rate_dialog_message)
            .setPositiveButton(R.string.ph_rate_dialog_positive) { _, _ ->
                PremiumHelper.getInstance().utils.openUrl(requireContext(), storeUrl(requireContext()))
            }
            .setNegativeButton(R.string.ph_rate_dialog_negative, null)
            .create()

    companion object {
        const val TAG = "PhRateDialog"
    }
}
