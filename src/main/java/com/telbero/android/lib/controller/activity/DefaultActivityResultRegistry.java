/*
 * Keeps one result callback per request code in a HashMap, and registering a code again replaces
 * its earlier callback. Delivery removes the callback before calling it, so each registration
 * fires at most once, and a result for an unknown or already used code is ignored.
 */
package com.telbero.android.lib.controller.activity;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class DefaultActivityResultRegistry implements ActivityResultRegistry {
    private Map<Integer, ActivityResultCallback> callbacks = new HashMap<>();

    public final void register(int requestCode, ActivityResultCallback callback) {
        this.callbacks.put(requestCode, callback);
    }

    public final void deliverResult(int requestCode, int resultCode, Intent data, boolean isLeaveCallback) {
        ActivityResultCallback callback = this.callbacks.remove(requestCode);
        if (callback != null) {
            // isLeaveCallback reaches the callback as its cancelled argument.
            callback.onResult(resultCode, data, isLeaveCallback);
        }
    }

    public final void clear() {
        this.callbacks.clear();
    }
}
