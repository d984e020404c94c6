package com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model;

import java.util.Map;

/**
 * A server answer: the body and the (lower-case) response headers.
 */
public class ApiResponse {

    public final byte[] body;
    public final Map<String, String> headers;

    /**
     * The array and the map are kept as passed, not copied.
     */
    public ApiResponse(byte[] body, Map<String, String> headers) {
        this.body = body;
        this.headers = headers;
    }
}
