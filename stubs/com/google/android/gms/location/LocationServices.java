// Stand-in for Google Play services' fused location LocationServices that works without Play
// services: plain, makes the stand-in clients over the host's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
