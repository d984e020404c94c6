package com.telbero.android.lib.controller.webview.js.listeners;

/**
 * The page container that places its web view: called when the page's lib state or height arrives.
 */
public interface MainContainerCallbacks {

    /**
     * Takes no arguments; the lib state or height the margins depend on is not passed in.
     */
    void setWebViewMargins();
}
