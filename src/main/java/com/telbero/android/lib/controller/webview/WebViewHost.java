package com.telbero.android.lib.controller.webview;

import com.telbero.android.lib.view.custom.SGWebView;

public interface WebViewHost {

    SGWebView createWebView(String sgType, String url);

    SGWebView initWebView(SGWebView sgWebView, String sgType, String url);

    SGWebView getWebView(long id);

    void destroyWebViews();

    void pauseWebViews();

    void resumeWebViews();

}
