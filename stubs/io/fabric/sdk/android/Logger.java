package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's {@code io.fabric.sdk.android.Logger} (not served as a jar).
 */
public interface Logger {
}
