/*
 * Reuses the callback kept in the AskPermissions ViewModel, so the retry reports to the original
 * caller.
 */
package com.telriro.permissions

import android.app.Activity
import android.app.Application

import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter

// Requests the permissions again once the user comes back from the app settings screen.
class PermissionRetryCallbacks(
    private val application: Application,
    private val askPermissions: AskPermissions,
    private val requestedPermissions: Array<out String>
) : ActivityLifecycleCallbacksAdapter() {

    override fun onActivityResumed(activity: Activity) {
        // Unregistering first makes this run only once, on whichever activity resumes first. If no
        // callback is stored, nothing is retried.
        application.unregisterActivityLifecycleCallbacks(this)
        val permissionCallback = askPermissions.permissionViewModel.permissionCallback

        permissionCallback?.let {
            askPermissions.requestPermissions(requestedPermissions.toList(), it)
        }
    }
}
