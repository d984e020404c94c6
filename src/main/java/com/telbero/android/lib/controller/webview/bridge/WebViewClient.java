package com.telbero.android.lib.controller.webview.bridge;

import com.telbero.android.lib.controller.ads.AdController;
import com.telbero.android.lib.core.cart.Cart;

/**
 * Part of the dependency graph: the web views' access to the cart and the ad controller.
 */
public class WebViewClient {

    public final Cart cart;
    public final AdController adController;
    public final BridgeRegistry bridgeRegistry;

    /**
     * Only stores the references, so every user of this client works on the same cart, ad
     * controller and registry objects.
     */
    public WebViewClient(Cart cart, AdController adController, BridgeRegistry bridgeRegistry) {
        this.cart = cart;
        this.adController = adController;
        this.bridgeRegistry = bridgeRegistry;
    }
}
