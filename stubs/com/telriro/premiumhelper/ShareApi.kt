// Stand-in for the premium helper kit's share API: plain, shares the app's store link.
package com.telriro.premiumhelper

import android.content.Context
import android.content.Intent
import com.telriro.premiumhelper.util.startOutside
import com.telriro.premiumhelper.util.storeUrl

class ShareApi {
    fun shareApp(context: Context) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, storeUrl(context))
        startOutside(context, Intent.createChooser(send, null))
    }
}
