package com.telbero.android.lib.controller.ads;

/**
 * Hands the answers to data requests back to the web view that asked. The serial is the job id
 * the request was sent under: {@code "<web view id>:<serial of the page>"}.
 */
public interface AdController {

    /** The server answered the data request. */
    void handleResponse(String serial, int status, String body, String bodyContentType);

    /** The data request failed: HTTP status, -999 for a timeout, -1000 for anything else. */
    void onDataRequestError(String serial, int code, String body, String bodyContentType);
}
