// Stand-in for the analytics kit's FtueRepository: plain, remembers which first-time events were sent.
package com.telriro.blytics.ftue

interface FtueRepository {
    fun isEventTracked(eventName: String): Boolean

    fun markEventAsTracked(eventName: String)
}
