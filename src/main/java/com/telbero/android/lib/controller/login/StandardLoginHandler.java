/*
 * Login handler for the STANDARD provider that copies name, email and token out of a Bundle when
 * built; calling parseBundle again overwrites all three.
 */
package com.telbero.android.lib.controller.login;

import android.os.Bundle;

import com.telbero.android.lib.controller.login.LoginKeys;

public final class StandardLoginHandler extends SocialLoginHandler {

    public String name;

    public String email;

    public String token;

    public StandardLoginHandler(final Bundle bundle) {
        super(LoginKeys.LoginProvider.STANDARD);

        parseBundle(bundle);
    }

    @Override
    protected final void parseBundle(final Bundle bundle) {
        // Bundle.getString yields null for an absent key, so a bundle holding only an email leaves
        // name and token null.
        name = bundle.getString(LoginKeys.KEY_NAME);
        email = bundle.getString(LoginKeys.KEY_EMAIL);
        token = bundle.getString(LoginKeys.KEY_TOKEN);
    }
}
