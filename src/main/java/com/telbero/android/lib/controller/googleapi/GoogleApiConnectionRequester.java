/*
 * Contract for running a callback once a Google API connection exists, and for disconnecting.
 */
package com.telbero.android.lib.controller.googleapi;

public interface GoogleApiConnectionRequester {
    void runWhenConnected(GoogleApiConnectionCallback action);

    void disconnect();
}
