package com.telbero.android.lib.core.cart;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.PageCacheEntry;

/**
 * The pages' side of data requests and pages: sends a web view's data request to the server and
 * stores the pages the server sends in the cache (key {@code "sg_page:" + pageId}, bucket
 * {@code "sg_page:" + bucket}: the cache removes pages by buckets named that way).
 */
public class Cart {

    private final ActionController actionController;
    private final Cache cache;

    public Cart(ActionController actionController, Cache cache) {
        this.actionController = actionController;
        this.cache = cache;
    }

    /**
     * Sends a data request; the answer comes back for jobId.
     *
     * @param jobId           {@code "<web view id>:<serial>"}
     * @param src             the requested path
     * @param body            the request body (a POST), or null (a GET)
     * @param bodyContentType the body's content type
     */
    public void sendRequest(String jobId, String src, String body, String bodyContentType) {
        // The method follows only whether a body was given: any non-null body, even an empty one,
        // makes it a POST.
        actionController.sendDataRequest(jobId, src, body != null ? "POST" : "GET", null);
    }

    /**
     * Stores a page the server sent.
     *
     * @param maxAge seconds the page stays valid
     */
    public void setPage(String pageId, String baseUrl, String content, String bucket, long maxAge) {
        // A null bucket stays null instead of becoming "sg_page:null". Example: pageId "home",
        // bucket "news" give key "sg_page:home" and bucket "sg_page:news".
        String cacheBucket = bucket != null ? "sg_page:" + bucket : null;
        cache.putPage("sg_page:" + pageId, new PageCacheEntry(content, baseUrl, cacheBucket, maxAge));
    }
}
