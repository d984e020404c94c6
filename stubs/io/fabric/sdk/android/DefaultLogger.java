package io.fabric.sdk.android;

import android.util.Log;

/**
 * Stand-in for Fabric's {@code io.fabric.sdk.android.DefaultLogger} (not served as a jar).
 */
public class DefaultLogger implements Logger {

    public final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    public DefaultLogger() {
        this(Log.INFO);
    }
}
