package com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley;

import com.android.volley.VolleyError;

/**
 * This Exception takes an additional Int to pass an HTTP Status Code
 */
final class ApiError extends VolleyError {

    /**
     * A sentinel for errors that carry no HTTP status.
     */
    public static final int ERROR_CODE = -1000;

    final int statusCode;

    ApiError(String message, int statusCode) {
        super(message);
        this.statusCode = ERROR_CODE;
    }

    /**
     * Keeps the given status, such as an HTTP code or -999 for a timeout.
     */
    ApiError(String message, Throwable cause, int statusCode) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
