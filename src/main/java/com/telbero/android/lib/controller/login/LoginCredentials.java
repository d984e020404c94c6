package com.telbero.android.lib.controller.login;

/**
 * Class of login credentials.
 */
public final class LoginCredentials {

    /**
     * Username used for authentication.
     */
    public String username;

    /**
     * Password used for authentication.
     */
    public String password;

    /**
     * Instantiate a pair of credentials.
     *
     * @param username Username
     * @param password Password
     */
    public LoginCredentials(final String username, final String password) {
        // Both values are kept exactly as given, null included; nothing here checks, trims or
        // copies them.
        this.username = username;
        this.password = password;
    }
}
