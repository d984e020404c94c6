package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.CallbackManager} (not served as a jar): hands
 * the activity results of the SDK's activities to their callbacks.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
