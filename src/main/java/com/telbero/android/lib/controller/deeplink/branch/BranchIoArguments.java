package com.telbero.android.lib.controller.deeplink.branch;

import io.branch.referral.BranchError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The arguments of the Branch.io web view events, in their order: the result (the referring
 * parameters, or a success flag), then the error ({"message", "code"}) or null.
 */
final class BranchIoArguments {

    private BranchIoArguments() {
    }

    static JSONArray toArguments(JSONObject params, BranchError error) {
        // A null params becomes JSON null, so the error stays in the second slot.
        return new JSONArray().put(params != null ? params : JSONObject.NULL).put(toJson(error));
    }

    static JSONArray toArguments(boolean success, BranchError error) {
        return new JSONArray().put(success).put(toJson(error));
    }

    /**
     * A single slot with no error entry.
     */
    static JSONArray toArguments(boolean success) {
        return new JSONArray().put(success);
    }

    private static Object toJson(BranchError error) {
        if (error == null) {
            return JSONObject.NULL;
        }
        try {
            return new JSONObject().put("message", error.getMessage()).put("code", error.getErrorCode());
        } catch (JSONException e) {
            return JSONObject.NULL;
        }
    }
}
