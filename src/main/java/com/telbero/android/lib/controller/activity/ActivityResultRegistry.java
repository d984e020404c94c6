/*
 * Contract for storing result callbacks by request code, delivering a result to one, and clearing
 * all of them.
 */
package com.telbero.android.lib.controller.activity;

import android.content.Intent;

public interface ActivityResultRegistry {
    void register(int requestCode, ActivityResultCallback callback);

    void deliverResult(int requestCode, int resultCode, Intent data, boolean isLeaveCallback);

    void clear();
}
