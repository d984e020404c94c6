package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.login.LoginManager} (not served as a jar). Like
 * the SDK, a login starts the SDK's login activity for a result under the login request code, and
 * the callback registered on the app's {@link CallbackManager} gets that result when the app hands it
 * on: a token (extras {@link #EXTRA_TOKEN}, {@link #EXTRA_USER_ID}, {@link #EXTRA_EXPIRES}) is a
 * success and becomes the current token, {@link #EXTRA_ERROR} an error, a cancelled result a cancel.
 */
public final class LoginManager {

    public static final String EXTRA_TOKEN = "com.facebook.stand-in.token";
    public static final String EXTRA_USER_ID = "com.facebook.stand-in.user_id";
    public static final String EXTRA_EXPIRES = "com.facebook.stand-in.expires";
    public static final String EXTRA_ERROR = "com.facebook.stand-in.error";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored here; the SDK passes them to its login activity.
        Intent intent = new Intent(activity, FacebookActivity.class);
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return onLoginResult(resultCode, data, callback);
                    }
                });
    }

    public void logOut() {
        // Only the token is cleared here; the SDK also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (data != null && data.hasExtra(EXTRA_ERROR)) {
            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)) {
            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN),
                    data.getStringExtra(EXTRA_USER_ID), new Date(data.getLongExtra(EXTRA_EXPIRES, 0)));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
