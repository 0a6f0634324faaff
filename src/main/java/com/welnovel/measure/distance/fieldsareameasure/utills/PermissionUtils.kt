/*
 * Reports the outcome of one permission request through a single callback with two flags. The
 * first requestPermission overload builds a PermissionRequester for the activity and passes it to
 * the second. The second wires up the granted, denied and permanently-denied outcomes and then
 * starts the request.
 */
package com.welnovel.measure.distance.fieldsareameasure.utills

import androidx.appcompat.app.AppCompatActivity
import com.telriro.permissions.PermissionRequester

object PermissionUtils {

    @JvmStatic
    fun hasPermission(activity: AppCompatActivity, permission: String): Boolean {
        return com.telriro.permissions.PermissionUtils.hasPermission(activity, permission)
    }

    @JvmStatic
    fun requestPermission(
        activity: AppCompatActivity,
        permission: String,
        callback: PermissionRequestCallback
    ) {
        val permissionRequester = PermissionRequester(activity, permission)
        requestPermission(permissionRequester, activity, callback)
    }

    @JvmStatic
    fun requestPermission(
        requester: PermissionRequester, activity: AppCompatActivity,
        callback: PermissionRequestCallback
    ) {
        requester.onGranted {
            callback.onResult(true, false)
        }.onDenied {
            callback.onResult(false, false)
        }.onPermanentlyDenied { _, allowOpeningAppSettings ->
            if (allowOpeningAppSettings) {
                com.telriro.permissions.PermissionUtils.showOpenSettingsDialog(
                    activity,  // Activity context
                    "You have denied location permission.",  // Title
                    "This app requires location permission to work properly. Please grant location permission in app settings.",  // Message
                    "Open Settings",  // Positive button text
                    "Cancel" // Negative button text
                )
            }
            // isPermanentlyDenied is reported as allowOpeningAppSettings, so a permanent denial
            // that does not allow opening settings arrives as (false, false), the same as a plain
            // denial.
            callback.onResult(false, allowOpeningAppSettings)
        }.request()
    }

    interface PermissionRequestCallback {
        /**
         * isGranted true always comes with isPermanentlyDenied false.
         */
        fun onResult(isGranted: Boolean, isPermanentlyDenied: Boolean)
    }
}
