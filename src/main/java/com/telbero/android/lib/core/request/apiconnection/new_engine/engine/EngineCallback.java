package com.telbero.android.lib.core.request.apiconnection.new_engine.engine;

import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.ErrorViewListener;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.ApiResponse;

import java.util.Map;

/**
 * The API engine: sends request bodies to the server and reports each answer (or failure) back,
 * first to itself (from the transport) and from there to its listener.
 */
public interface EngineCallback {

    /** Sets the listener the answers go to. */
    void setListener(ErrorViewListener listener);

    /**
     * Sends a request.
     *
     * @param requestId      the id the answer is reported under
     * @param requestBody    the JSON body
     * @param normalPriority true for normal requests (retried on server errors), false for data and pipeline requests
     * @param headers        the HTTP headers
     */
    void send(String requestId, String requestBody, boolean normalPriority, Map<String, String> headers);

    /** The server answered the request. */
    void onResponse(String requestId, ApiResponse response);

    /** The request failed: HTTP status, -999 for a timeout, -1000 for anything else. */
    void onError(String requestId, String message, int code);
}
