package com.welnovel.measure.distance.fieldsareameasure

import android.app.Application
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils

/** Starts the kit once per process, before any screen. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        PhUtils.initialize(this)
    }
}
