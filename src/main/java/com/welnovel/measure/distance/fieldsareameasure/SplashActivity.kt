/*
 * Splash screen that keeps PHSplashActivity's behaviour, except that the override o() always
 * returns false.
 */
package com.welnovel.measure.distance.fieldsareameasure

import android.os.Bundle
import com.telriro.premiumhelper.ui.splash.PHSplashActivity

class SplashActivity : PHSplashActivity() {
    override fun o(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
