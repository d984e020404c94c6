package com.telbero.android.lib.controller.view;

import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.container.SGMenuBarContainer;

import org.json.JSONObject;

/**
 * The tabs of pages in the content area (the handlers' tab controller): each tab is a navigation
 * stack; pages are opened, popped and flushed per tab, one tab is shown at a time.
 */
public interface ViewController extends SGMenuBarContainer.MenuBarHeightListener {

    /**
     * Opens a page on a tab (the given one, else the calling web view's, else the shown one).
     */
    void openPage(SGWebView fromWebView, String src, String targetTab, String title, String previewSrc,
                  JSONObject previewParams, JSONObject navigationBarParams, boolean emulateBrowser, boolean animated);

    void showTab(String targetTab, String transition, String speedFactor, boolean animated);

    void popTab(SGWebView fromWebView, String targetTab);

    void popTabToRoot(SGWebView fromWebView, String targetTab);

    void flushTab(SGWebView fromWebView, String targetTab);

    void showNavigationBar(SGWebView fromWebView, String targetTab, String animation);

    void hideNavigationBar(SGWebView fromWebView, String targetTab, String animation);

    void setNavigationBar(SGWebView fromWebView, String src, String targetTab);

    /**
     * The back key: web history, then the pages of the shown tab.
     *
     * @return false when there was nothing to go back to
     */
    boolean handleBack();

    void trimMemory(int level);
}
