package com.google.android.gms.common;

/**
 * Stand-in for Play Services' {@code GooglePlayServicesRepairableException} (not served as a jar):
 * the advertising-id stand-in never throws it.
 */
public final class GooglePlayServicesRepairableException extends Exception {
}
