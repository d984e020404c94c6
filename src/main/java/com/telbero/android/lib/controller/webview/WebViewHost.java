package com.telbero.android.lib.controller.webview;

import com.telbero.android.lib.view.custom.SGWebView;

/**
 * Owns the app's web views: by unique id for lifecycle calls, and by normalized source for
 * preloading and page delivery.
 */
public interface WebViewHost {

    SGWebView createWebView(String sgType, String url);

    SGWebView initWebView(SGWebView sgWebView, String sgType, String url);

    /**
     * Null when no web view with that id is mapped, or after destroyWebViews cleared them.
     */
    SGWebView getWebView(long id);

    void destroyWebViews();

    void pauseWebViews();

    void resumeWebViews();

    /** keeps the web view, findable by its source */
    void register(SGWebView webView, String source);

    /** forgets a web view (it is destroyed) */
    void unregister(SGWebView webView);

    /** @return the web view registered or preloaded for the source, or null */
    SGWebView getWebView(String source);

    /** builds and loads a web view for the source, to be shown later */
    SGWebView preload(String source);

    /** a page arrived (setPage): its content goes into the web views showing that source */
    int storePage(String pageId, String baseUrl, String content);

    /** a new boot: the preloaded pages not on screen are destroyed, the source registrations forgotten */
    void resetPages();

}
