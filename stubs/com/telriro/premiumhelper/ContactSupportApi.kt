// Stand-in for the premium helper kit's contact-support API: plain, an e-mail to support_email.
package com.telriro.premiumhelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.telriro.premiumhelper.util.startOutside

class ContactSupportApi {
    fun sendEmail(activity: Activity) {
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.ph_support_email_subject,
                activity.applicationInfo.loadLabel(activity.packageManager)))
        startOutside(activity, email)
    }
}
