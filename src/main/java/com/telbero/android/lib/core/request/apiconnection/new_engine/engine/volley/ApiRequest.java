package com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.ApiResponse;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback;

import java.util.Map;

/**
 * Implementation of a Volley
 * {@link Request}
 */
public class ApiRequest extends Request {

    /**
     * Tag for Logging
     */
    public static final String TAG = ApiRequest.class.getSimpleName();

    private String requestId;
    private boolean retryEnabled = true;
    private int retryCount;

    // The Request body
    String body;

    // The Request headers
    Map<String, String> headers;

    // The callback for this request
    private EngineCallback callback;

    /**
     * Contructs a {@link ApiRequest}
     *
     * @param url           Not used
     * @param requestId     The id the answer is reported under
     * @param body          The request body
     * @param callback      The callback to receive responses
     * @param headers       The request header
     * @param retryEnabled  Whether the request is retried on server errors
     */
    public ApiRequest(String url, String requestId, String body, EngineCallback callback, Map<String, String> headers, boolean retryEnabled) {
        // Url and error listener are null because errors go to the EngineCallback instead.
        super(Method.POST, null, null);

        this.requestId = requestId;
        this.body = body;
        this.callback = callback;
        this.headers = headers;
        this.retryEnabled = retryEnabled;

        setTag("apiRequest");
        // Responses are never read from or written to the disk cache.
        setShouldCache(false);
    }

    /**
     * Parses the network response into an {@link ApiResponse} or an error
     *
     * @param response The {@link NetworkResponse}
     * @return {@link Response} containing the {@link ApiResponse}
     */
    @Override
    protected final Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        // A non-empty body counts as success whatever the status. An empty body counts as success
        // only with status 200.
        if (response == null) {
            return Response.error(new ApiError("network response is null", ApiError.ERROR_CODE));
        } else if (response.data.length > 0) {

            return Response.success(new ApiResponse(response.data, response.headers), null);
        } else {
            if (response.statusCode == 200) {
                Logger.debug(TAG, "data length is 0" + " but response is successful.");
                return Response.success(new ApiResponse(response.data, response.headers), null);
            } else {
                return Response.error(new ApiError("data length is 0", ApiError.ERROR_CODE));
            }
        }
    }

    /**
     * Delivers the Volley response to the {@link EngineCallback}
     *
     * @param response The {@link ApiResponse}
     */
    @Override
    protected final void deliverResponse(Object response) {
        callback.onResponse(requestId, (ApiResponse) response);
    }

    /**
     * Delivers the error to the {@link EngineCallback}
     *
     * @param error The
     *              {@link VolleyError}
     */
    @Override
    public final void deliverError(VolleyError error) {
        // The error is handed to Volley's own handling first, then reported to the callback with
        // an HTTP code or ERROR_CODE.
        super.deliverError(error);

        int code;
        if (error instanceof ApiError) {
            code = ((ApiError) error).statusCode;
        } else {
            code = ApiError.ERROR_CODE;
        }
        callback.onError(requestId, error.getMessage(), code);
    }

    /**
     * Determine if to retry sending this request on failure
     *
     * @return whether to do retry sending this {@link Request}
     */
    public final boolean shouldRetry(int statusCode) {
        // This is called after every attempt, and each call with retry enabled counts as one
        // attempt.
        boolean retry = false;

        if (retryEnabled) {
            retryCount++;

            // Any status of 500 or above is a server error. A 4xx or 2xx status is never retried.
            boolean isServerError = statusCode > 499;
            // Calls 1 to 4 can retry, and the 5th stops the loop, so there are at most 5 attempts
            // in total.
            boolean maxCountReached = retryCount >= 5;

            retry = !maxCountReached && isServerError;

            // Add delay, depending on the number of retries.
            if (retry) {
                try {
                    // The delay grows linearly: 500, 1000, 1500 and then 2000 ms. It blocks the
                    // network dispatcher thread.
                    Thread.sleep(500 * retryCount);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return retry;
    }
}
