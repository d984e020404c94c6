package com.google.android.gms.common;

/**
 * Stand-in for Play Services' {@code GooglePlayServicesNotAvailableException} (not served as a jar).
 */
public final class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
