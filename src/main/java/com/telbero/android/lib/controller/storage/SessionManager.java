package com.telbero.android.lib.controller.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (SharedPreferences), reached as {@code AppContainer.instance.storage}.
 * Clearing the cache with cookies clears them.
 */
public final class SessionManager {

    /**
     * Changing the name reads a different preferences file, without the values already stored.
     */
    public static final String PREFERENCES_NAME = "sg_preferences";

    public final SharedPreferences preferences;

    public SessionManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously and blocks until the change is stored; its boolean result is
        // ignored.
        preferences.edit().putBoolean(key, value).commit();
    }
}
