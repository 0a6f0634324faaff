// Stand-in for Google Play services' fused location LocationSettingsResponse that works without
// Play services: plain, the answer of the stand-in SettingsClient when the settings are met.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
