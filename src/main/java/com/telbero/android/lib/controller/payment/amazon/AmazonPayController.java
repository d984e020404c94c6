package com.telbero.android.lib.controller.payment.amazon;

import android.content.Context;

import com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider;
import com.telbero.android.lib.controller.login.amazon.ActivityHost;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

/**
 * Amazon Pay for the 15.0 handler. The commands that would use it are not in this app; it only holds
 * what the graph gives it.
 */
public final class AmazonPayController {

    public final Context context;
    public final ActivityHost activityHost;
    public final AmazonIdentityProvider identityProvider;
    public final WebViewBridge webViewBridge;

    /**
     * Stores the four references as given; none is checked for null, so a null argument shows up
     * only where a field is later read.
     */
    public AmazonPayController(Context context, ActivityHost activityHost,
                               AmazonIdentityProvider identityProvider, WebViewBridge webViewBridge) {
        this.context = context;
        this.activityHost = activityHost;
        this.identityProvider = identityProvider;
        this.webViewBridge = webViewBridge;
    }
}
