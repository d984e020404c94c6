package com.telbero.android.lib.controller.login;

import android.os.Bundle;

import com.telbero.android.lib.controller.login.LoginKeys;

/**
 * Base of the sign-in handlers; each subclass fixes its provider in its constructor.
 */
public abstract class SocialLoginHandler {

    public LoginKeys.LoginProvider provider;

    public SocialLoginHandler(LoginKeys.LoginProvider provider) {
        // Set once here and never changed by these classes.
        this.provider = provider;
    }

    /**
     * Parse data bundle and configure object.
     * @param bundle the data bundle
     */
    protected abstract void parseBundle(Bundle bundle);
}
