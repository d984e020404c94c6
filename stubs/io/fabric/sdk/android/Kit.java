package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's {@code io.fabric.sdk.android.Kit} (crash-report service, not served as a
 * jar): a part of Fabric, known by its class.
 */
public abstract class Kit {
}
