/*
 * Bundles the web-view host, the web-view client and the bridge registry into one object for the
 * dependency graph. It only keeps the three references its constructor receives and has no
 * behaviour of its own.
 */
package com.telbero.android.lib.controller.webview.events;

import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.controller.webview.bridge.BridgeRegistry;
import com.telbero.android.lib.controller.webview.bridge.WebViewClient;

/**
 * Part of the dependency graph: joins the web-view host with the web-view client.
 */
public class WebViewEventHandler {

    public final WebViewHost webViewHost;
    public final WebViewClient webViewClient;
    public final BridgeRegistry bridgeRegistry;

    public WebViewEventHandler(WebViewHost webViewHost, WebViewClient webViewClient, BridgeRegistry bridgeRegistry) {
        this.webViewHost = webViewHost;
        this.webViewClient = webViewClient;
        this.bridgeRegistry = bridgeRegistry;
    }
}
