package com.telbero.android.lib.controller.screen;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;
import com.telbero.android.lib.helper.NetworkHelper;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

/**
 * A binding of the activity graph (MainController.pluginLoader, WebViewDialog's input) built from
 * the web-view bridge, the action controller, the string resolver and the overlay. Nothing calls
 * it.
 */
public final class PluginLoader {

    private final WebViewBridge webViewBridge;

    private final ActionController actionController;

    private final NetworkHelper networkHelper;

    private final SGInterjectionOverlay interjectionOverlay;

    /**
     * Stores its four collaborators; no method of this class reads them.
     */
    public PluginLoader(WebViewBridge webViewBridge, ActionController actionController, NetworkHelper networkHelper,
            SGInterjectionOverlay interjectionOverlay) {
        this.webViewBridge = webViewBridge;
        this.actionController = actionController;
        this.networkHelper = networkHelper;
        this.interjectionOverlay = interjectionOverlay;
    }
}
