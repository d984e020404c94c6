package com.telbero.android.lib.controller.listener;

/**
 * Follows a web view's page loads like a browser does: start, progress (0..1) and finish.
 */
public interface PageNavigationListener {

    void onPageStarted(String url, boolean secure, boolean secureConnection);

    /**
     * Progress is a fraction from 0 to 1, not a percentage.
     */
    void onProgressChanged(float progress);

    void onPageFinished(String url);
}
