/*
 * Records first-time events as boolean flags in a private preferences file, so each event name
 * reads false until it is marked, then reads true.
 */
package com.telriro.blytics.ftue

import android.content.Context

class FtueRepositoryImpl(context: Context) : FtueRepository {
    private val prefs = context.getSharedPreferences("ftue_analytics", Context.MODE_PRIVATE)

    override fun isEventTracked(eventName: String): Boolean {
        return prefs.getBoolean(eventName, false)
    }

    override fun markEventAsTracked(eventName: String) {
        prefs.edit().putBoolean(eventName, true).apply()
    }
}
