// Stand-in for the consent SDK's ConsentForm: plain, an AlertDialog asking for consent to
// personalised ads; the answer is recorded in ConsentInformation.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onConsentFormDismissed(
                    new FormError(FormError.ErrorCode.INVALID_OPERATION, "Activity is finishing."));
            return;
        }
        // The dialog's wording and its two buttons are fixed here, whereas the real SDK shows a
        // form whose content and choices are configured on the server.
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("This app and its partners would like to use your data to show "
                        + "personalised ads. You can change your choice at any time in the app's settings.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    consentInformation.recordChoice(ConsentInformation.CHOICE_ACCEPTED);
                    listener.onConsentFormDismissed(null);
                })
                .setNegativeButton("Do not consent", (dialog, which) -> {
                    consentInformation.recordChoice(ConsentInformation.CHOICE_DECLINED);
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
