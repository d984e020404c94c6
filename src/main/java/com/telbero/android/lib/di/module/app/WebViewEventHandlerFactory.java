/*
 * Dagger factory that assembles a WebViewEventHandler from a WebViewHost, a bridge WebViewClient
 * and a BridgeRegistry. Each get() reads the three providers once, in constructor order, and
 * constructs a new handler. The factory holds the providers and the WebViewEventModule but keeps
 * no built objects.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the WebViewEventHandler.
 */
public final class WebViewEventHandlerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.events.WebViewEventHandler> {
  private final com.telbero.android.lib.di.module.app.WebViewEventModule module;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.WebViewClient> webViewClientProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> bridgeRegistryProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.events.WebViewEventHandler get() {
    // If WebViewHostFactory stands behind this provider, each handler receives a new
    // WebViewManager for the provider's current Activity.
    com.telbero.android.lib.controller.webview.WebViewHost webViewHost = webViewHostProvider.get();
    // If this provider is backed by WebViewClientFactory, the client is also new per call. It
    // takes its BridgeRegistry from that factory's own provider, which is not necessarily the same
    // registry passed in here.
    com.telbero.android.lib.controller.webview.bridge.WebViewClient webViewClient = webViewClientProvider.get();
    com.telbero.android.lib.controller.webview.bridge.BridgeRegistry bridgeRegistry = bridgeRegistryProvider.get();
    // checkNotNull returns the handler unchanged and throws a NullPointerException with this
    // message only for null.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.events.WebViewEventHandler(webViewHost, webViewClient, bridgeRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewEventHandlerFactory(com.telbero.android.lib.di.module.app.WebViewEventModule module, javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.WebViewClient> webViewClientProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> bridgeRegistryProvider) {
    // Asserts are active only when Java assertions are enabled. Otherwise a null provider fails at
    // get().
    assert module != null;
    this.module = module;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert bridgeRegistryProvider != null;
    this.bridgeRegistryProvider = bridgeRegistryProvider;
  }

  /**
   * Creation goes through here because the constructor is private.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.events.WebViewEventHandler> create(com.telbero.android.lib.di.module.app.WebViewEventModule module, javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.WebViewClient> webViewClientProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> bridgeRegistryProvider) {
    return new WebViewEventHandlerFactory(module, webViewHostProvider, webViewClientProvider, bridgeRegistryProvider);
  }
}
