// Stand-in for Google Play services' Maps SDK MarkerOptions that works without Play services:
// plain, holds the position of the marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
