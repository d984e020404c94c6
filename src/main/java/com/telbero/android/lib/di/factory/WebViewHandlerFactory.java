/*
 * Builds a WebViewHandler around a WebViewBridge from an injected provider, making a new handler
 * on each get(). WebViewProxyFactory can expose this handler as a WebViewEventSink, so a handler
 * made here may also serve as the sink used by BranchIoController.
 */
package com.telbero.android.lib.di.factory;

/**
 * Factory for {@link com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler}.
 */
public final class WebViewHandlerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler> {
  private final WebViewModule webViewModule;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler get() {
    // The bridge is fetched on each call; WebViewStateFactory creates a new WebViewBridge every
    // time, so if it backs this provider, each handler gets its own bridge.
    com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge webViewBridge = webViewBridgeProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler(webViewBridge), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewHandlerFactory(
      WebViewModule webViewModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider) {
    // Both asserts run only when assertions are enabled.
    assert webViewModule != null;
    this.webViewModule = webViewModule;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler> create(
      WebViewModule webViewModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider) {
    return new WebViewHandlerFactory(webViewModule, webViewBridgeProvider);
  }
}
