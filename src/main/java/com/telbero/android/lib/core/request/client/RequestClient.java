package com.telbero.android.lib.core.request.client;

/**
 * The client for the pages' own HTTP requests (kept on the controller set as
 * {@code requestClient}; nothing in the app sends through it yet).
 */
public interface RequestClient {

    /** Stops the client's background thread (the app is leaving). */
    void release();
}
