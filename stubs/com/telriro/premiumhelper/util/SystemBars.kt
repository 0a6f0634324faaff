// Stand-in for the premium helper kit's edge-to-edge and system bar helpers: plain.
package com.telriro.premiumhelper.util

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun ComponentActivity.enableThemedEdgeToEdge() {
    enableEdgeToEdge()
}

/** Hides the status and navigation bars while [hide] is true (swipe shows them briefly). */
fun hideSystemBars(activity: Activity, hide: Boolean) {
    val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    if (hide) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
