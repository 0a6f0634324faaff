// Stand-in for the consent SDK's ConsentRequestParameters: plain, the request's settings.
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * Both settings are stored but never read, so unlike the real SDK they do not change the
     * consent request.
     */
    private final boolean tagForUnderAgeOfConsent;
    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent, ConsentDebugSettings consentDebugSettings) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.consentDebugSettings = consentDebugSettings;
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;
        private ConsentDebugSettings consentDebugSettings;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            this.consentDebugSettings = consentDebugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent, consentDebugSettings);
        }
    }
}
