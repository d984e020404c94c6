/*
 * Dagger factory that assembles a bridge WebViewClient from a Cart, an AdController and a
 * BridgeRegistry. create() stores the providers with the WebViewClientModule. Each get() draws one
 * value from each provider and constructs a new client with them, so two calls give two clients
 * that share whatever objects the providers return to both.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the bridge WebViewClient.
 */
public final class WebViewClientFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.WebViewClient> {
  private final com.telbero.android.lib.di.module.app.WebViewClientModule module;

  private final javax.inject.Provider<com.telbero.android.lib.core.cart.Cart> cartProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.ads.AdController> adControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> bridgeRegistryProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.bridge.WebViewClient get() {
    // Cart, AdController and BridgeRegistry are read in the constructor's parameter order. A
    // failure in an earlier provider stops the later ones from being asked.
    com.telbero.android.lib.core.cart.Cart cart = cartProvider.get();
    com.telbero.android.lib.controller.ads.AdController adController = adControllerProvider.get();
    com.telbero.android.lib.controller.webview.bridge.BridgeRegistry bridgeRegistry = bridgeRegistryProvider.get();
    // checkNotNull passes the new client through and throws a NullPointerException with this
    // message only if handed null.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.bridge.WebViewClient(cart, adController, bridgeRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewClientFactory(com.telbero.android.lib.di.module.app.WebViewClientModule module, javax.inject.Provider<com.telbero.android.lib.core.cart.Cart> cartProvider, javax.inject.Provider<com.telbero.android.lib.controller.ads.AdController> adControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> bridgeRegistryProvider) {
    // The null checks are Java asserts, active only when assertions are enabled. Otherwise a null
    // provider surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert adControllerProvider != null;
    this.adControllerProvider = adControllerProvider;
    assert bridgeRegistryProvider != null;
    this.bridgeRegistryProvider = bridgeRegistryProvider;
  }

  /**
   * Only way to obtain an instance, since the constructor is private.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.WebViewClient> create(com.telbero.android.lib.di.module.app.WebViewClientModule module, javax.inject.Provider<com.telbero.android.lib.core.cart.Cart> cartProvider, javax.inject.Provider<com.telbero.android.lib.controller.ads.AdController> adControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> bridgeRegistryProvider) {
    return new WebViewClientFactory(module, cartProvider, adControllerProvider, bridgeRegistryProvider);
  }
}
