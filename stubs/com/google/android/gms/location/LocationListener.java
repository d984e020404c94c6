package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Play Services' {@code com.google.android.gms.location.LocationListener} (not served
 * as a jar).
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
