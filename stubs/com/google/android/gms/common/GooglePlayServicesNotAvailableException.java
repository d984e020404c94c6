package com.google.android.gms.common;

/**
 * Stand-in for Play Services' {@code GooglePlayServicesNotAvailableException} (not served as a jar):
 * the advertising-id stand-in never throws it.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
}
