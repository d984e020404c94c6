package com.telbero.android.lib.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the parameters a preview web view gets: the page's preview params plus whether the page
 * comes from the cache.
 */
public final class PreviewParamsFactory {

    private PreviewParamsFactory() {
    }

    public static JSONObject create(JSONObject previewParams, boolean cached) {
        JSONObject params;
        try {
            // Copying through toString leaves the caller's object unchanged.
            params = previewParams != null ? new JSONObject(previewParams.toString()) : new JSONObject();
            params.put("cached", cached);
        } catch (JSONException e) {
            // On failure the result is empty, so "cached" is lost as well.
            params = new JSONObject();
        }
        return params;
    }
}
