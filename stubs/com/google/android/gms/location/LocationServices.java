/*
 * Serves fused location requests from the platform LocationManager, forwarding every enabled
 * provider's updates to the listener and first posting the newest last known fix.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Services' {@code com.google.android.gms.location.LocationServices} (not served as
 * a jar). Its fused location API is fed by the platform's LocationManager (under Robolectric, its
 * shadow): a request first gets the newest last known location of the enabled providers, then
 * every location they report, until its updates are removed.
 */
public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

        private final Map<LocationListener, android.location.LocationListener> requests = new HashMap<>();

        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                           final LocationListener listener) {
            removeLocationUpdates(client, listener);
            LocationManager manager = locationManager(client);
            android.location.LocationListener forward = listener::onLocationChanged;
            requests.put(listener, forward);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                // Only the interval is used here, and the request's priority, fastest interval and
                // expiration time are ignored, unlike Play Services, which honours them.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, forward, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                final Location fix = newest;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (requests.get(listener) == forward) {
                        listener.onLocationChanged(fix);
                    }
                });
            }
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = requests.remove(listener);
            if (forward != null) {
                locationManager(client).removeUpdates(forward);
            }
        }

        private LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    };

    private LocationServices() {
    }
}
