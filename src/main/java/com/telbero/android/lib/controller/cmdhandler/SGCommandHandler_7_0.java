package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.permission.PermissionManager;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds permission commands to the 6.0 handler. These look up the permission manager through the
 * PermissionManager singleton rather than an injected field.
 */
public class SGCommandHandler_7_0 extends SGCommandHandler_6_0 {
    /**
     * Not static, unlike the TAG in 6.0, so it takes the simple name of the runtime class,
     * including subclasses.
     */
    private String TAG = getClass().getSimpleName();

    public Object getAppPermissions_spec(String fnname) {
        return new HashMap<String, Object>() {};
    }

    public void getAppPermissions(String fnname, Map<String, Object> params, SGWebView view) {
        // The web view is passed along so the permission result can be reported back to it.
        PermissionManager.getInstance().requestAppPermissions(view);
    }

    public Object openAppSettings_spec(String fnname) {
        return new HashMap<String, Object>() {};
    }

    public void openAppSettings(String fnname, Map<String, Object> params, SGWebView view) {
        PermissionManager.getInstance().openAppSettings();
    }
}
