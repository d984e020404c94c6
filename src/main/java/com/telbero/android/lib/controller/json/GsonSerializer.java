package com.telbero.android.lib.controller.json;

import com.google.gson.Gson;

/**
 * Simple implementation of the JsonSerializer interface for the Gson library. Feel free to
 * implement the interface yourself if needed.
 *
 */
public final class GsonSerializer implements JsonSerializer {

    /**
     * Injected, so the caller's Gson configuration applies to every call.
     */
    private Gson gson;

    public GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
