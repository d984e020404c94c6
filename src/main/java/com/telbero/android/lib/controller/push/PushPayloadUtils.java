package com.telbero.android.lib.controller.push;

import android.os.Bundle;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.push.model.PushPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads app pushes: pushes whose data carry a {@link PushKeys#PAYLOAD}.
 */
public final class PushPayloadUtils {

    private static final String TAG = PushPayloadUtils.class.getSimpleName();

    private PushPayloadUtils() {
    }

    public static boolean isAppPush(Bundle extras) {
        // Only the presence of a string under PAYLOAD counts here; whether it is valid JSON is
        // checked in parsePayload.
        return extras != null && extras.getString(PushKeys.PAYLOAD) != null;
    }

    /**
     * @return the payload's title and text, or null if the payload is not a JSON object
     */
    public static PushPayload parsePayload(Bundle extras) {
        try {
            // Null extras throw a NullPointerException here, which is caught, so the caller gets
            // null rather than an exception.
            JSONObject payload = new JSONObject(extras.getString(PushKeys.PAYLOAD));
            // optString with a null fallback keeps a missing title or text null rather than empty.
            return new PushPayload(payload.optString(PushKeys.TITLE, null), payload.optString(PushKeys.TEXT, null));
        } catch (JSONException | NullPointerException e) {
            Logger.warn(TAG, "Push payload is not a JSON object: " + e.getMessage());
            return null;
        }
    }
}
