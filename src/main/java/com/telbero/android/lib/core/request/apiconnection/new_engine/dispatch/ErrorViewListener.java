package com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch;

import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.ApiResponse;

/**
 * Receives the engine's answers: a response or an error per request id.
 */
public interface ErrorViewListener {

    void onResponse(String requestId, ApiResponse response);

    /**
     * errorCode is the HTTP status, -999 for a timeout, -1000 otherwise.
     */
    void onError(String requestId, String errorMessage, int errorCode);
}
