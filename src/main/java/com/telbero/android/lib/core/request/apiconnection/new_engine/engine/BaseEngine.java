package com.telbero.android.lib.core.request.apiconnection.new_engine.engine;

import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.ErrorViewListener;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.ApiResponse;

import java.util.Map;

/**
 * Base of the API engines: hands requests to the transport ({@link #sendRequest}) and passes the
 * transport's answers on to the listener.
 */
public abstract class BaseEngine implements EngineCallback {

    /**
     * volatile so a listener set on one thread is seen by whichever thread delivers the answers.
     */
    private volatile ErrorViewListener listener;

    @Override
    public void setListener(ErrorViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void send(String requestId, String requestBody, boolean normalPriority, Map<String, String> headers) {
        // normalPriority becomes responseRequired: only normal requests are retried on server
        // errors.
        sendRequest(requestId, requestBody, normalPriority, headers);
    }

    /**
     * Sends the request through the transport.
     *
     * @param requestId        the request id
     * @param request          the JSON body
     * @param responseRequired whether the request is retried on server errors
     * @param headers          the HTTP headers
     */
    public abstract void sendRequest(String requestId, String request, boolean responseRequired, Map<String, String> headers);

    @Override
    public void onResponse(String requestId, ApiResponse response) {
        // Read once into a local so a concurrent setListener(null) cannot land between the check
        // and the call; with no listener the answer is dropped.
        ErrorViewListener current = listener;
        if (current != null) {
            current.onResponse(requestId, response);
        }
    }

    @Override
    public void onError(String requestId, String message, int code) {
        ErrorViewListener current = listener;
        if (current != null) {
            current.onError(requestId, message, code);
        }
    }
}
