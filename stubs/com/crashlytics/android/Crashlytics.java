package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Crashlytics' {@code com.crashlytics.android.Crashlytics} (crash-report service, not
 * served as a jar): it keeps the keys and log lines crash reports would carry ({@link #values},
 * {@link #logged}), so a run can read them back.
 */
public class Crashlytics extends Kit {

    public static final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<String>());

    public static void setString(String key, String value) {
        values.put(key, value);
    }

    public static void log(String message) {
        logged.add(message);
    }
}
