package com.telbero.android.lib.core.request.client;

import com.telbero.android.lib.view.custom.SGWebView;

/**
 * The client for the pages' own HTTP requests (kept on the controller set as
 * {@code requestClient}; nothing in the app sends through it). It copies the API client's
 * cookies into the web views.
 */
public interface RequestClient {

    /** Copies the cookie jar's cookies into the web views' CookieManager, before the web view loads a page. */
    void syncCookies(SGWebView webView);

    /** An answer of the server set cookies: they are copied into the web views again. */
    void onCookiesSet();

    /** Stops the client's background thread (the app is leaving). */
    void release();
}
