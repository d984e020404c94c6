package com.telbero.android.lib.controller.listener;

import org.json.JSONObject;

/**
 * The page container that takes the commands its main web view gets from the page.
 */
public interface MainContentCommandListener {

    void setSwipeToRefreshEnabled(boolean enabled);

    void updateNavigationBarParams(String title, JSONObject navigationBarParams);

    /**
     * The whole navigation arrives in one call; the page's values are passed as they came.
     */
    void navigate(String src, String title, String previewSrc, JSONObject previewParams, JSONObject navigationBarParams,
                  boolean nonUserInteraction);
}
