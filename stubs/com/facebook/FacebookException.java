package com.facebook;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.FacebookException} (not served as a jar).
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
