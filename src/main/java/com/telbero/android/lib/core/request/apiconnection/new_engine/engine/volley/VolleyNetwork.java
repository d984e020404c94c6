package com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.HttpStack;

import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * The network implementation for Volley lib
 */
public class VolleyNetwork implements Network {

    /**
     * Tag for logging
     */
    public static final String TAG = VolleyNetwork.class.getSimpleName();

    /**
     * The {@link HttpStack} used to perform the actual request
     */
    private HttpStack httpStack;

    /**
     * Construct the {@link VolleyNetwork}
     *
     * @param httpStack the httpStack used
     */

    public VolleyNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    /**
     * Perform a {@link Request} and return an {@link NetworkResponse}
     *
     * @param request the {@link Request} to be processed
     * @return the {@link NetworkResponse} received
     * @throws VolleyError
     */
    @Override
    public final NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Only ApiRequest instances may be queued on this network, otherwise the cast throws.
        ApiRequest apiRequest = (ApiRequest) request;
        return executeRequest(apiRequest);
    }

    /**
     * Executes the HTTP-Request, retrying while the request asks for it,
     * and converts the {@link Response} to a {@link NetworkResponse}
     *    @param request the {@link ApiRequest} to be processed
     * @return the {@link NetworkResponse} received
     * @throws AuthFailureError
     * @throws ApiError
     */
    private NetworkResponse executeRequest(ApiRequest request) throws AuthFailureError, ApiError {
        Response response = null;

        try {
            // The body and headers are sent again on every attempt until shouldRetry says stop.
            do {
                // the answer of the attempt before is closed to release its connection
                if (response != null && response.body() != null) {
                    response.body().close();
                }
                response = httpStack.performRequest(request.body.getBytes(), request.headers);
            } while (request.shouldRetry(response.code()));

            // Any non-2xx response or a missing body is turned into an IOException, so it is
            // reported below with the response's status code.
            if (response.isSuccessful() && response.body() != null) {
                Headers headers = response.headers();
                Map<String, String> headerMap = VolleyNetwork.toHeaderMap(headers);

                // An empty body becomes a zero-length array, which ApiRequest accepts only with
                // status 200.
                byte[] responseContents = new byte[0];
                if (hasNonEmptyBody(response)) {
                    responseContents = response.body().bytes();
                }

                return new NetworkResponse(response.code(), responseContents, headerMap, false);
            } else {
                throw new IOException();
            }

        } catch (SocketTimeoutException e) {
            // Timeouts are reported with the distinct code -999.
            throwNetworkError("SocketTimeoutException:" + request.getUrl(), e, -999);
        } catch (MalformedURLException e) {
            throwNetworkError("Bad URL " + request.getUrl(), e, ApiError.ERROR_CODE);
        } catch (IOException e) {
            // The HTTP status is used when a response exists, otherwise ERROR_CODE.
            throwNetworkError("IO-Exception occurred in httpstack.", e, response != null ? response.code() : ApiError.ERROR_CODE);
        } finally {
            // Closing the body in every path releases the connection, including after a retry loop
            // or an exception.
            if (response != null && response.body() != null) {
                //close response body to release connection
                response.body().close();
            }
        }

        // Not reached in practice, because throwNetworkError always throws.
        return null;
    }

    /**
     * Peeks at the first byte of the response body without consuming it
     *
     * @param response the {@link Response} to check
     * @return whether the body has content
     */
    private static boolean hasNonEmptyBody(Response response) throws IOException {
        try {
            BufferedSource charSource = response.body().source();
            // Throws EOFException when the body has no bytes at all, which leads to returning
            // false.
            charSource.request(1);
            // Only a clone of the buffered bytes is inspected, so the real source is left
            // unconsumed for bytes() later.
            Buffer buffer = charSource.buffer().clone();
            Buffer clone = buffer;
            if (buffer.size() > 1) {
                clone = new Buffer();
                clone.write(buffer, 1);
                buffer.clear();
            }
            // The check decodes the cloned bytes with the body's content type and treats a
            // non-empty string as content.
            return !ResponseBody.create(response.body().contentType(), clone.size(), clone).string().isEmpty();
        } catch (EOFException e) {
            Logger.debug(TAG, "Response body is not available. Response code is: " + response.code());
        }

        return false;
    }

    /**
     * Create an error within {@link VolleyError}
     *
     * @param message the message of the error
     * @param exception the exception thrown
     * @param statusCode status code of the HTTP-call
     * @throws ApiError the {@link VolleyError}
     */
    private static void throwNetworkError(String message, Throwable exception, int statusCode) throws ApiError {
        // Always throws, so callers never continue past this call.
        throw new ApiError(message, exception, statusCode);
    }

    /**
     * Converts {@link Headers} to a HashMap with Strings
     *
     * @param headers {@link Headers} to be converted
     * @return the HashMap of the Headers with a key in lowerCase
     */
    private static Map<String, String> toHeaderMap(Headers headers) {
        Map<String, String> map = new HashMap<String, String>();
        for (String name : headers.names()) {
            String value = headers.get(name);
            // Keys are lowercased. Headers differing only in case collapse into one key, and only
            // one value per name is kept.
            map.put(name.toLowerCase(), value);
        }
        return map;
    }
}
