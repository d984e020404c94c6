package com.telbero.android.lib.controller.webview.js;

/**
 * The page's answers to the questions {@link JavascriptCallHelper} asks its JavaScript lib.
 */
public interface JsBridgeCallbacks {

    void onLibLoadStateReceived(boolean libDefined);

    /**
     * Height and width are in physical pixels: the page's CSS size times devicePixelRatio,
     * rounded.
     */
    void onHeightReceived(int height);

    void onWidthReceived(int width);

    void onBackgroundColorReceived(String color);

    void onSecondaryColorReceived(String color);

    /**
     * Told the page's background colour.
     */
    interface BackgroundColorListener {

        void onBackgroundColorChanged(String color);
    }
}
