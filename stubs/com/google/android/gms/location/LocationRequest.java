package com.google.android.gms.location;

/**
 * Stand-in for Play Services' {@code com.google.android.gms.location.LocationRequest} (not served as
 * a jar): the public API's setters and getters, with its rules (the fastest interval follows the
 * interval (a sixth of it) until set itself; an expiration time below 0 is 0).
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000;
    private long fastestInterval = (long) (interval / 6.0);
    private boolean explicitFastestInterval;
    private long expirationTime = Long.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        // Takes any value; Play Services rejects unknown priorities.
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        interval = millis;
        if (!explicitFastestInterval) {
            fastestInterval = (long) (interval / 6.0);
        }
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long millis) {
        // Negatives accepted; Play Services throws IllegalArgumentException.
        explicitFastestInterval = true;
        fastestInterval = millis;
        return this;
    }

    public boolean isFastestIntervalExplicitlySet() {
        return explicitFastestInterval;
    }

    /**
     * @param millis the time (SystemClock.elapsedRealtime) after which no more locations come
     */
    public LocationRequest setExpirationTime(long millis) {
        expirationTime = Math.max(0, millis);
        return this;
    }

    public long getExpirationTime() {
        return expirationTime;
    }
}
