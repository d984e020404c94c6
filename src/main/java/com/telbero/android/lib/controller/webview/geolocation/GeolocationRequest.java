package com.telbero.android.lib.controller.webview.geolocation;

import android.webkit.GeolocationPermissions;

/**
 * A page's geolocation request waiting for the location permission.
 */
public class GeolocationRequest {

    public final String origin;
    public final GeolocationPermissions.Callback callback;

    /**
     * The callback is kept so the page can be answered once the permission result is known.
     */
    public GeolocationRequest(String origin, GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.callback = callback;
    }
}
