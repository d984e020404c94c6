/*
 * Callback that receives an activity's request code, result code and result intent.
 */
package com.telbero.android.lib.controller.identity;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
