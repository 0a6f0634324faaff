// Stand-in for the premium helper kit's Analytics: plain, every event goes to Timber (tag
// "PhAnalytics"); first-time (ftue) events are remembered per install by FtueRepositoryImpl.
package com.telriro.premiumhelper

import android.app.Application
import android.os.Bundle
import com.telriro.blytics.ftue.FtueRepository
import com.telriro.blytics.ftue.FtueRepositoryImpl
import timber.log.Timber

class Analytics(application: Application) {

    internal val ftueRepository: FtueRepository = FtueRepositoryImpl(application)

    fun sendEvent(name: String) = sendEvent(name, Bundle())

    @Suppress("DEPRECATION")
    fun sendEvent(name: String, params: Bundle) {
        val values = params.keySet().sorted().joinToString(", ") { "$it=${params.get(it)}" }
        Timber.tag(TAG).i("%s {%s}", name, values)
    }

    private companion object {
        const val TAG = "PhAnalytics"
    }
}
