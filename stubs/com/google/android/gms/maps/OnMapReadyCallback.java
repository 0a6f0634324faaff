// Stand-in for Google Play services' Maps SDK OnMapReadyCallback that works without Play services.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
