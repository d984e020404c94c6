package com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts API requests to the API address ({@link AppConfig#apiUrl}, the one API address setting, read
 * on every request)
 * through the app's OkHttp client, so its cookie jar and timeouts apply.
 */
public class HttpStack {

    private final OkHttpClient client;

    public HttpStack(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Posts the body as JSON with the given headers.
     *
     * @return the response; the caller closes it
     * @throws IOException when the request fails (a {@link java.net.SocketTimeoutException} on timeout)
     */
    public Response performRequest(byte[] body, Map<String, String> headers) throws IOException {
        // apiUrl is read per request, so a changed address applies from the next call on.
        Request.Builder builder = new Request.Builder()
                .url(AppConfig.apiUrl)
                .post(RequestBody.create(ApiConstants.JSON_MEDIA_TYPE, body));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null name or value are skipped; header() replaces an earlier
                // header of the same name.
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // execute() blocks until the answer arrives, so this must run off the main thread.
        return client.newCall(builder.build()).execute();
    }
}
