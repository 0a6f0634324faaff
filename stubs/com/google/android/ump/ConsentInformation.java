// Stand-in for the consent SDK's ConsentInformation: plain. Whether consent is required comes from
// the system property "ump.consent_required" (default false); the user's answer to the consent
// form is kept in SharedPreferences, so it holds across starts.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {}
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final String CHOICE_ACCEPTED = "accepted";
    static final String CHOICE_DECLINED = "declined";
    private static final String KEY_INFO_UPDATED = "info_updated";
    private static final String KEY_CHOICE = "choice";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    private static boolean isConsentRequired() {
        return Boolean.parseBoolean(System.getProperty("ump.consent_required", "false"));
    }

    /** Reads the requirement and answers on the main thread, as the SDK does. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putBoolean(KEY_INFO_UPDATED, true).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** UNKNOWN until the first info update; then REQUIRED until the form is answered. */
    public int getConsentStatus() {
        if (!prefs.getBoolean(KEY_INFO_UPDATED, false)) return ConsentStatus.UNKNOWN;
        if (!isConsentRequired()) return ConsentStatus.NOT_REQUIRED;
        return prefs.getString(KEY_CHOICE, null) != null ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    /** Ads may be requested where consent is not required, or where the user consented. */
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED
                || (status == ConsentStatus.OBTAINED && CHOICE_ACCEPTED.equals(prefs.getString(KEY_CHOICE, null)));
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!prefs.getBoolean(KEY_INFO_UPDATED, false)) return PrivacyOptionsRequirementStatus.UNKNOWN;
        return isConsentRequired() ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    void recordChoice(String choice) {
        prefs.edit().putString(KEY_CHOICE, choice).apply();
    }
}
