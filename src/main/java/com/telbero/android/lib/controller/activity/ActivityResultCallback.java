/*
 * Callback that receives a launched activity's result code, its returned intent and a flag.
 */
package com.telbero.android.lib.controller.activity;

import android.content.Intent;

public interface ActivityResultCallback {
    void onResult(int resultCode, Intent data, boolean cancelled);
}
