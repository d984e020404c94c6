/*
 * Callbacks that report a login with token, expiry and profile, a failed login, a login error, and
 * a logout, each tagged by service name.
 */
package com.telbero.android.lib.controller.identity;

import org.json.JSONObject;

public interface IdentityServiceListener {
    void onLoginSucceeded(String service, String token, long tokenExpiryDate, JSONObject profile);

    void onLoginFailed(String service);

    void onLoginError(String service, String errorMessage);

    void onLogout(String service);
}
