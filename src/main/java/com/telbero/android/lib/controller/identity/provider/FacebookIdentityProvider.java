package com.telbero.android.lib.controller.identity.provider;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.telbero.android.lib.controller.identity.ActivityResultListener;
import com.telbero.android.lib.controller.identity.IdentityServiceController;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Facebook as an identity service: it takes the Facebook login's result (through the activity
 * result the login's activity gives, handed on to {@link #callbackManager}) and reports it to the
 * page through its {@link IdentityServiceController} as service "facebook".
 */
public final class FacebookIdentityProvider implements FacebookCallback<LoginResult>, ActivityResultListener {

    public static final String SERVICE = "facebook";

    public final String tag = getClass().getSimpleName();

    /**
     * Whether the login result carries the user's profile.
     */
    public boolean broadcastProfile;

    /**
     * The Facebook SDK's callback manager of the running login, or null.
     */
    public CallbackManager callbackManager;

    public final IdentityServiceController controller;

    public FacebookIdentityProvider(IdentityServiceController controller) {
        this.controller = controller;
    }

    /**
     * A provider with its own controller reporting through the given bridge.
     */
    public FacebookIdentityProvider(WebViewBridge webViewBridge) {
        // The new controller reports only through this bridge.
        this(new IdentityServiceController(webViewBridge));
    }

    /**
     * The read permissions asked for when the page names none.
     */
    public final class DefaultPermissions extends ArrayList<String> {
        /**
         * An inner class, so it needs an enclosing provider to build it.
         */
        public DefaultPermissions() {
            add("public_profile");
            add("email");
        }
    }

    /**
     * Reports a login with this token.
     */
    public void handleAccessToken(AccessToken token) {
        // The profile stays null unless broadcastProfile is set and the id could be put.
        JSONObject profile = null;
        if (broadcastProfile) {
            profile = new JSONObject();
            try {
                profile.put("id", token.getUserId());
            } catch (JSONException e) {
                // On failure the login is still reported, just without a profile.
                profile = null;
            }
        }
        // The expiry is sent as epoch milliseconds taken from the token's Date.
        controller.onLoginSucceeded(SERVICE, token.getToken(), token.getExpires().getTime(), profile);
    }

    @Override
    public void onSuccess(LoginResult result) {
        handleAccessToken(result.getAccessToken());
    }

    @Override
    public void onCancel() {
        // A cancelled login is reported as a failure, with no message.
        controller.onLoginFailed(SERVICE);
    }

    @Override
    public void onError(FacebookException error) {
        controller.onLoginError(SERVICE, error.getMessage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no manager from a running login, the activity result is dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
