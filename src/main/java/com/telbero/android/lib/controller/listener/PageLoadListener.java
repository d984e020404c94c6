package com.telbero.android.lib.controller.listener;

import com.telbero.android.lib.view.custom.SGWebView;

/**
 * Told when a web view's page has loaded (its lib sent {@code onload}, or it has no lib).
 */
public interface PageLoadListener {

    /**
     * Receives the web view, so one listener can serve several views.
     */
    void onLoad(SGWebView webView);
}
