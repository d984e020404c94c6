/*
 * Login handler for the INTERCOM provider that holds the given Bundle privately without reading
 * any key; parseBundle only swaps in a new bundle.
 */
package com.telbero.android.lib.controller.login;

import android.os.Bundle;

import com.telbero.android.lib.controller.login.LoginKeys;

public final class IntercomLoginHandler extends SocialLoginHandler {

    private Bundle bundle;

    public IntercomLoginHandler(Bundle bundle) {
        super(LoginKeys.LoginProvider.INTERCOM);

        this.bundle = bundle;
    }

    @Override
    protected final void parseBundle(final Bundle bundle) {
        this.bundle = bundle;
    }
}
