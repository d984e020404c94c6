package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Services' {@code com.google.android.gms.location.FusedLocationProviderApi} (not
 * served as a jar).
 */
public interface FusedLocationProviderApi {

    /**
     * Void here; Play Services returns a PendingResult.
     */
    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);

    void removeLocationUpdates(GoogleApiClient client, LocationListener listener);
}
