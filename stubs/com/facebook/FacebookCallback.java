package com.facebook;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.FacebookCallback} (not served as a jar).
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
