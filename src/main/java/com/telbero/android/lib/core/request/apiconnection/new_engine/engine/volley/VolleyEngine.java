package com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.BaseEngine;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.ErrorViewListener;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.HttpStack;

import java.io.File;
import java.util.Map;

/**
 * An {@link BaseEngine} using the Android Volley library to send Api Requests
 */
public final class VolleyEngine extends BaseEngine {

    private ErrorViewListener listener;
    private RequestQueue queue;

    /**
     * Constructs the VolleyEngine
     *
     * @param cacheRoot The cache root
     * @param httpStack The HTTP stack
     * @param listener  The request listener
     */
    public VolleyEngine(File cacheRoot, HttpStack httpStack, ErrorViewListener listener) {
        this.listener = listener;
        setListener(listener);

        VolleyNetwork network = new VolleyNetwork(httpStack);

        // Volley's disk cache lives in its own "volley" subdirectory of cacheRoot.
        File volleyDir = new File(cacheRoot, "volley");
        DiskBasedCache cache = new DiskBasedCache(volleyDir);

        // The queue combines the disk cache with a network that sends every request through the
        // given HttpStack.
        queue = new RequestQueue(cache, network);

        // Starting the queue launches its dispatcher threads, so requests added later are
        // processed right away.
        queue.start();
    }

    /**
     * Sends the Api request to the {@link RequestQueue} to be processed by a
     * {@link HttpStack}
     *
     * @param requestId    The id the answer is reported under
     * @param request      The Api Request body
     * @param responseRequired Whether the request is retried on server errors
     * @param headers      The HTTP headers
     */
    @Override
    public final void sendRequest(String requestId, String request, boolean responseRequired, Map<String, String> headers) {
        // The url stays null because the HttpStack sends the request. This engine is the callback,
        // and responseRequired becomes the request's retry flag.
        ApiRequest apiRequest = new ApiRequest(null, requestId, request, this, headers, responseRequired);
        queue.add(apiRequest);
    }
}
