package com.telbero.android.lib.controller.identity.amazon;

import android.content.Context;

import com.telbero.android.lib.controller.login.amazon.ActivityHost;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

/**
 * The Login with Amazon identity service of the 15.0 handler. The commands that would use it are
 * not in this app; it only holds what the graph gives it.
 */
public final class AmazonIdentityProvider {

    public final Context context;
    public final ActivityHost activityHost;
    public final WebViewBridge webViewBridge;

    /**
     * Only keeps the three references; nothing is checked or started here.
     */
    public AmazonIdentityProvider(Context context, ActivityHost activityHost, WebViewBridge webViewBridge) {
        this.context = context;
        this.activityHost = activityHost;
        this.webViewBridge = webViewBridge;
    }
}
