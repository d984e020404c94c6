package com.telbero.android.lib.controller.permission;

/**
 * Hears the user's answer to a runtime permission request made through {@link PermissionManager}.
 */
public interface PermissionResultListener {

    /**
     * @param requestCode the code the permission was requested with
     * @param success     true if the permission was granted
     */
    void onPermissionResult(int requestCode, boolean success);
}
