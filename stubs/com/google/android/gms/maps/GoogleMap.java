// Stand-in for Google Play services' Maps SDK GoogleMap that works without Play services: plain,
// a Web Mercator camera over a drawn grid (no map tiles), markers, one info window at a time, the
// my-location dot from the host's LocationManager, and a camera-idle call after each camera move.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Host {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private OnCameraIdleListener cameraIdleListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private Location myLocation;
    private MapSurface surface;

    GoogleMap(Context context) {
        this.context = context.getApplicationContext();
    }

    void attach(MapSurface surface) {
        this.surface = surface;
        surface.setMap(this);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition target = update.position;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, target.zoom));
        setCamera(CameraPosition.fromLatLngZoom(target.target, zoom));
        cameraIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        redraw();
        return marker;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Throws SecurityException, as the real map does, when neither location permission is granted. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        refreshMyLocation();
        redraw();
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (surface != null && surface.getInfoWindowMarker() == marker) {
            surface.setInfoWindow(null, null);
        }
        redraw();
    }

    /**
     * getInfoWindow's view is shown as it is; otherwise getInfoContents' view is shown in a plain
     * white frame; with neither (or no adapter) nothing is shown, as for a marker without title.
     */
    @Override
    public void showInfoWindow(Marker marker) {
        if (surface == null || !markers.contains(marker)) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = frame(contents);
                }
            }
        }
        surface.setInfoWindow(marker, window);
    }

    private View frame(View contents) {
        FrameLayout frame = new FrameLayout(surface.getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * surface.getResources().getDisplayMetrics().density);
        frame.setBackground(background);
        int padding = Math.round(8 * surface.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        if (contents.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) contents.getParent()).removeView(contents);
        }
        frame.addView(contents);
        return frame;
    }

    List<Marker> markers() {
        return markers;
    }

    Location myLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    /** Camera change from a gesture of the surface; the idle call follows when the gesture ends. */
    void setCamera(CameraPosition position) {
        cameraPosition = position;
        if (surface != null) {
            surface.cameraChanged();
        }
    }

    /** Tells the idle listener, on the main thread, that the camera has stopped. */
    void cameraIdle() {
        mainHandler.post(() -> {
            refreshMyLocation();
            redraw();
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    private void redraw() {
        if (surface != null) {
            surface.invalidate();
        }
    }

    /** The freshest last known fix of the GPS and network providers. */
    private void refreshMyLocation() {
        if (!myLocationEnabled) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Permission withdrawn or provider missing: that provider gives no fix.
            }
        }
        if (best != null) {
            myLocation = best;
        }
    }
}
