// Stand-in for the consent SDK's ConsentDebugSettings: plain, carries nothing (debug geography
// is chosen by the system property "ump.consent_required" instead).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static class Builder {
        public Builder(Context context) {}

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
