package com.telbero.android.lib.common;

import android.os.Build;

/**
 * The app's settings, read by every area as static fields. The application fills the values that
 * come from the device and the package on start ({@link #init}); the API address is a setting
 * here too ({@link #apiUrl}), which the launcher activity hands to the request engine.
 */
public final class AppConfig {

    /** Address of the app's backend command endpoint. */
    public static String apiUrl = "https://engine.example/";

    /**
     * Default value. init does not change it.
     */
    public static String appId = "20993";

    public static String shopNumber = "20993";

    public static String appIdentifier = "com.telbero.android.app20993";

    public static String appVersion = "1.0";

    public static String codebase = "2.0";

    /**
     * Null after init until boot reads the stored id.
     */
    public static String deviceId;

    /**
     * Read once, when the class is loaded.
     */
    public static String deviceModel = Build.MODEL;

    public static String userAgent;

    public static boolean isDevVersion = false;

    public static boolean debug = false;

    public static boolean ignoreCache = false;

    public static boolean consoleLogEnabled = false;

    public static boolean landscapeOrientation = false;

    private AppConfig() {
    }

    /**
     * The device type sent with every request.
     */
    public static String getDeviceType() {
        // The same value for every build.
        return "android";
    }

    /**
     * Takes the package's name and version; a new app has no device id until its boot reads the
     * stored one.
     */
    public static void init(android.content.Context context) {
        deviceId = null;
        appIdentifier = context.getPackageName();
        try {
            String version = context.getPackageManager().getPackageInfo(appIdentifier, 0).versionName;
            // A package without a versionName keeps the current value, which is "1.0" unless set
            // earlier.
            if (version != null) {
                appVersion = version;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // the package is always found for the running app; the default version stays
        }
    }
}
