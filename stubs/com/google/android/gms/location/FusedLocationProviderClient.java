// Stand-in for Google Play services' FusedLocationProviderClient that works without Play
// services: plain, hands each request on to the host's LocationManager (the network provider where
// present, plus the GPS provider for high accuracy or when there is no network provider) and passes
// every fix to the callback.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Replaces any earlier request of the same callback. A null looper means the calling thread's.
     * The task fails with the SecurityException when no location permission is granted.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No location service"));
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Looper target = looper != null ? looper : Looper.myLooper();
        List<String> providers = manager.getAllProviders();
        try {
            boolean network = providers.contains(LocationManager.NETWORK_PROVIDER);
            if (providers.contains(LocationManager.GPS_PROVIDER)
                    && (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || !network)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, target);
            }
            if (network) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0f, listener, target);
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
