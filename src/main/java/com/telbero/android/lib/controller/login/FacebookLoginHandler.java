/*
 * Login handler for the FACEBOOK provider that keeps the caller's Bundle without reading any key;
 * the constructor and parseBundle both just store it in the public field.
 */
package com.telbero.android.lib.controller.login;

import android.os.Bundle;

import com.telbero.android.lib.controller.login.LoginKeys;

public final class FacebookLoginHandler extends SocialLoginHandler {

    public Bundle bundle;

    public FacebookLoginHandler(Bundle bundle) {
        super(LoginKeys.LoginProvider.FACEBOOK);

        this.bundle = bundle;
    }

    @Override
    protected final void parseBundle(final Bundle bundle) {
        this.bundle = bundle;
    }
}
