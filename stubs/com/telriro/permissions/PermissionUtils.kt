// Stand-in for the permissions kit's PermissionUtils: plain, the permission check and the dialog
// that sends the user to the app's settings page.
package com.telriro.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telriro.premiumhelper.PremiumHelper

object PermissionUtils {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun showOpenSettingsDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                PremiumHelper.getInstance().utils.openApplicationSettings(context)
            }
            .setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
