// Stand-in for Google Play services' fused location LocationCallback that works without Play
// services: plain, called by the stand-in FusedLocationProviderClient for each new fix.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
