// Stand-in for the permissions kit's PermissionRequester: plain, asks for one permission through
// AskPermissions and hands the outcome to the registered actions.
package com.telriro.permissions

import androidx.appcompat.app.AppCompatActivity

class PermissionRequester(
    private val activity: AppCompatActivity,
    private val permission: String,
) {
    private var onGranted: ((PermissionRequester) -> Unit)? = null
    private var onDenied: ((PermissionRequester) -> Unit)? = null
    private var onPermanentlyDenied: ((PermissionRequester, Boolean) -> Unit)? = null

    fun onGranted(action: (PermissionRequester) -> Unit) = apply { onGranted = action }

    fun onDenied(action: (PermissionRequester) -> Unit) = apply { onDenied = action }

    /** The action's flag tells whether the app settings page is the way left to grant it. */
    fun onPermanentlyDenied(action: (PermissionRequester, Boolean) -> Unit) =
        apply { onPermanentlyDenied = action }

    fun request() {
        AskPermissions(activity).requestPermissions(listOf(permission)) { isGranted, _, isPermanentlyDenied ->
            when {
                isGranted -> onGranted?.invoke(this)
                isPermanentlyDenied -> onPermanentlyDenied?.invoke(this, true)
                else -> onDenied?.invoke(this)
            }
        }
    }
}
