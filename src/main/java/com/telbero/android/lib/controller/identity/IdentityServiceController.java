package com.telbero.android.lib.controller.identity;

import android.content.Intent;

import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IdentityServiceController implements IdentityServiceListener {

    private final WebViewBridge webViewDispatcher;
    /**
     * Log tag, set to the simple class name.
     */
    public String tag;
    public FacebookIdentityProvider facebookProvider;
    /**
     * One-shot listeners. They are all removed after the first activity result.
     */
    public List<ActivityResultListener> pendingResults;

    /**
     * @param gateway receives the identity service events
     */
    public IdentityServiceController(WebViewBridge gateway) {
        this.tag = getClass().getSimpleName();
        this.pendingResults = new ArrayList<ActivityResultListener>();
        this.webViewDispatcher = gateway;
    }

    /**
     * When a activity get a result, it forwards the result to this method. forwards the result to the all pending
     * result listener than clear this listeners. If there are not pending listener it does nothing.
     *
     * @param requestCode the request reference code.
     * @param resultCode  the request result code.
     * @param data        intent with additional request data. Can be null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : pendingResults) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        // Cleared after every result, even when the result does not concern a listener.
        pendingResults.clear();
    }

    @Override
    public void onLoginSucceeded(String service, String token, long tokenExpirationDate, JSONObject profile) {
        this.dispatchLoginResult(service, true, null, token, tokenExpirationDate, profile);
    }

    @Override
    public void onLoginFailed(String service) {
        // Failure and error share one event. Only errorMessage tells them apart, and it is null
        // for a plain failure.
        this.dispatchLoginResult(service, false, null, null, 0, null);
    }

    @Override
    public void onLoginError(String service, String errorMessage) {
        this.dispatchLoginResult(service, false, errorMessage, null, 0, null);
    }

    @Override
    public void onLogout(String service) {
        JSONArray params = new JSONArray();
        JSONObject opt = new JSONObject();
        try {
            opt.put("service", service);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put(opt);
        this.webViewDispatcher.dispatchEvent("identityServiceDidLogOut", params);
    }

    /**
     * Null values are passed to put. org.json removes the key in that case, so absent fields are
     * missing from the event rather than set to null.
     */
    private void dispatchLoginResult(String service, boolean success, String errorMessage, String token, long tokenExpiryDate, JSONObject profile) {
        JSONArray params = new JSONArray();
        JSONObject opt = new JSONObject();
        try {
            opt.put("service", service);
            opt.put("success", success);
            opt.put("errorMessage", errorMessage);
            opt.put("token", token);
            opt.put("tokenExpiryDate", tokenExpiryDate);
            opt.put("profile", profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put(opt);
        this.webViewDispatcher.dispatchEvent("identityServiceDidLogIn", params);
    }
}
