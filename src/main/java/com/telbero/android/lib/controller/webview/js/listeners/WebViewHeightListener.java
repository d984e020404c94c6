package com.telbero.android.lib.controller.webview.js.listeners;

/**
 * Told the content height the page reported.
 */
public interface WebViewHeightListener {

    /**
     * Gets the height as the page reported it.
     */
    void onHeightChanged(int rawHeight);
}
