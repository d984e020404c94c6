package com.telbero.android.lib.controller.googleapi;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * This class helps to connect the the google play api and handles callbacks for specified callback receiver.
 * With a given {@link GoogleApiClient}, it connect the google api and calls the provided callback.
 * It handles also multiple connection requests and waits until the first connection success.
 * Additionally it disconnects from the api in the given moment.
 */
public final class GoogleApiConnector implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiConnectionRequester {

    /**
     * Callbacks waiting for a connection. The list is emptied after either a success or a failure.
     */
    private GoogleApiClient googleApiClient;
    private List<GoogleApiConnectionCallback> pendingActions;

    /**
     * Registers this connector as connection listener of the given client.
     * @param gac the client to connect with
     */
    public GoogleApiConnector(GoogleApiClient gac) {
        googleApiClient = gac;
        // Registers itself for both connection success and failure. These are the only points that
        // drain pendingActions.
        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.registerConnectionFailedListener(this);
        pendingActions = new ArrayList<>();
    }

    /**
     * Connect to the google api and calls the {@link GoogleApiConnectionCallback} when the connection is established
     * @param callback
     */
    @Override
    public void runWhenConnected(GoogleApiConnectionCallback callback) {
        // When already connected, the callback runs synchronously and is never queued.
        if (googleApiClient.isConnected()) {
            // if the api is already connected, tries to do the action at once.
            callback.onConnected(googleApiClient);
        } else {
            // saves the callback to handle it later and try to connect
            pendingActions.add(callback);
            // A connect request is made for every queued callback. One connection result then
            // serves all of them.
            googleApiClient.connect();
        }
    }

    /**
     * Disconnects from google api if connected.
     */
    @Override
    public void disconnect() {
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Calls the {@link GoogleApiConnectionCallback#onConnected(GoogleApiClient)} method for all callbacks in
     * {@link #pendingActions} with {@link #googleApiClient} as same {@link GoogleApiClient}
     */
    @Override
    public void onConnected(Bundle bundle) {
        // The list is cleared only after the loop. A callback that calls runWhenConnected here
        // would change the list during iteration.
        for (GoogleApiConnectionCallback action : pendingActions) {
            action.onConnected(googleApiClient);
        }
        pendingActions.clear();
    }

    /**
     * A suspension keeps the pending callbacks. They wait for the next success or failure.
     */
    @Override
    public void onConnectionSuspended(int cause) {}

    /**
     * Calls the {@link GoogleApiConnectionCallback#onFailed()} method for all callbacks in {@link #pendingActions}
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A callback that retries from onFailed is queued anew, for the next connection result.
        List<GoogleApiConnectionCallback> failedActions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (GoogleApiConnectionCallback action : failedActions) {
            action.onFailed();
        }
    }
}
