package com.telbero.android.lib.controller.login;

/**
 * The login services and the keys of a login's data bundle.
 */
public final class LoginKeys {

    /** The services a user can log in with. */
    public enum LoginProvider { FACEBOOK, INTERCOM, STANDARD }

    /**
     * Writers and readers of a login's bundle must use these same strings as keys.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_TOKEN = "token";

    private LoginKeys() {
    }
}
