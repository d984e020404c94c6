package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.FacebookSdk} (not served as a jar): the
 * members the app calls, with the SDK's names. Initializing only keeps the application context.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        // Null before initializing here; the SDK throws instead.
        return applicationContext;
    }
}
