// Stand-in for Google Play services' Maps SDK Marker that works without Play services: plain, a
// position drawn by the stand-in map, which also shows its info window.
package com.google.android.gms.maps.model;

public final class Marker {
    /** What the map does for a marker; the stand-in GoogleMap implements it. */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final LatLng position;

    public Marker(Host host, LatLng position) {
        this.host = host;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        host.removeMarker(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
