package com.telbero.android.lib.controller.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Checks and requests the app's runtime permissions on the current activity. The listener of a
 * request waits in {@link #callbacks} under its request code until the activity reports the user's
 * answer (SGActivityAbstract.onRequestPermissionsResult).
 */
public final class PermissionManager {

    private static final String TAG = PermissionManager.class.getSimpleName();

    /**
     * Built lazily by getInstance; because getInstance is synchronized, two threads cannot each
     * create a manager.
     */
    private static PermissionManager instance;

    /**
     * The listener waiting for the answer to each request code; a later request with the same code
     * replaces it.
     */
    public final Map<Integer, PermissionResultListener> callbacks = new HashMap<>();

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Returns true if the permission is granted already (the listener is not called then).
     * Otherwise the user is asked and the listener gets the answer under the request code later.
     */
    public boolean checkPermission(String permission, int requestCode, PermissionResultListener listener) {
        // Without a current activity nothing can be asked, so false is returned and the listener
        // is neither stored nor called.
        Activity activity = AppContainer.getActivity();
        if (activity == null) {
            Logger.warn(TAG, "No activity to ask for " + permission);
            return false;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The listener is stored before requestPermissions, so it is in place when the answer for
        // this code arrives. An earlier listener under the same code is dropped.
        callbacks.put(requestCode, listener);
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Same as {@link #checkPermission(String, int, PermissionResultListener)}.
     */
    public boolean requestPermission(String permission, int requestCode, PermissionResultListener listener) {
        return checkPermission(permission, requestCode, listener);
    }

    /**
     * Answers the server's getAppPermissions with the state ("granted" or "denied") of each
     * permission the app's manifest asks for.
     *
     * @param webView the web view the command came from
     */
    public void requestAppPermissions(SGWebView webView) {
        AppContainer app = AppContainer.getInstance();
        // A LinkedHashMap keeps the manifest's order of permissions in the response.
        Map<String, String> states = new LinkedHashMap<>();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for none; the response then
            // carries an empty map.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    boolean granted = app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    states.put(permission, granted ? "granted" : "denied");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Cannot read the app's permissions", e);
        }
        // The response is sent even when the package cannot be read. In that case the map is
        // empty.
        app.controllerSet.actionController.sendAppPermissionsResponse(states);
    }

    /**
     * Opens the system settings screen of this app.
     */
    public void openAppSettings() {
        // Precondition: a current activity must exist, otherwise getPackageName throws a
        // NullPointerException.
        Activity activity = AppContainer.getActivity();
        // The "package" scheme URI names this app, so the settings screen opens on its own detail
        // page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
