// Stand-in for the permissions kit's PermissionResultCallback: plain, the outcome of one request.
package com.telriro.permissions

fun interface PermissionResultCallback {
    /**
     * [permissions] are all requested ones when granted, else the denied ones;
     * [isPermanentlyDenied] is true when they can only be granted in the app settings now.
     */
    fun onResult(isGranted: Boolean, permissions: List<String>, isPermanentlyDenied: Boolean)
}
