package com.telbero.android.lib.controller.webstorage;

import com.google.gson.Gson;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.WebStorageCacheEntry;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The pages' web storage (getWebStorageEntry / setWebStorageEntry): named values kept in the cache,
 * each with an optional time to live. A page asks for an entry with a serial and gets the answer as
 * its {@code getWebStorageEntryResponse} event with the arguments {@code [serial, value, ageSeconds]}
 * (value and age null when there is no entry).
 */
public class WebStorage {

    private final Cache cache;

    public WebStorage(Cache cache) {
        this.cache = cache;
    }

    /** Answers the page: the entry's value (as the page stored it) and its age. */
    public void getEntry(SGWebView webView, String name, String serial) {
        WebStorageCacheEntry entry = cache.getWebStorage(name, serial);
        JSONArray arguments = new JSONArray().put(serial);
        if (entry == null) {
            arguments.put(JSONObject.NULL).put(JSONObject.NULL);
        } else {
            arguments.put(toJson(entry.value)).put(Long.parseLong(entry.age));
        }
        webView.getEventCallHelper().fireEvent("getWebStorageEntryResponse", arguments);
    }

    /**
     * Stores a value (any JSON value) for timeoutSeconds (0 = no expiry); a null value removes the
     * entry.
     */
    public void setEntry(String name, Object value, long timeoutSeconds) {
        if (value == null) {
            cache.removeWebStorage(name);
        } else {
            cache.putWebStorage(name, new WebStorageCacheEntry(new Gson().toJson(value), timeoutSeconds));
        }
    }

    private static Object toJson(String stored) {
        try {
            return new JSONTokener(stored).nextValue();
        } catch (JSONException e) {
            return stored;
        }
    }
}
