package com.telbero.android.lib.controller.googleapi;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Receives exactly one of the two calls for each request that gets a connection result.
 */
public interface GoogleApiConnectionCallback {
    /**
     * This will be called when the {@link GoogleApiClient} is connected
     *
     * @param gac the {@link GoogleApiClient} with the established connection
     */
    void onConnected(GoogleApiClient gac);

    /**
     * This will be called when there is something with the google api connection wrong.
     */
    void onFailed();
}
