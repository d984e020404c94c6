package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;

/**
 * Stand-in for the Facebook SDK's login activity {@code com.facebook.FacebookActivity} (not served as
 * a jar). The real one signs the user in with Facebook and finishes with the result; this one signs
 * in a fixed stand-in user at once and finishes with the result extras {@link LoginManager} reads
 * ({@link LoginManager#EXTRA_TOKEN}, {@link LoginManager#EXTRA_USER_ID},
 * {@link LoginManager#EXTRA_EXPIRES}).
 */
public class FacebookActivity extends Activity {

    public static final String STAND_IN_TOKEN = "stand-in-token";
    public static final String STAND_IN_USER = "stand-in-user";
    /** The stand-in token is valid for 60 days, like a long-lived Facebook token. */
    public static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, STAND_IN_TOKEN)
                .putExtra(LoginManager.EXTRA_USER_ID, STAND_IN_USER)
                .putExtra(LoginManager.EXTRA_EXPIRES, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        setResult(RESULT_OK, result);
        finish();
    }
}
