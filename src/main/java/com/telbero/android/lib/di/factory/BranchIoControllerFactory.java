/*
 * Builds a BranchIoController from a Context and a WebViewEventSink supplied by injected
 * providers. In this package WebViewProxyFactory supplies the sink type by returning a
 * WebViewHandler, so the controller's sink can be the same object WebViewHandlerFactory builds.
 */
package com.telbero.android.lib.di.factory;

/**
 * Factory for {@link com.telbero.android.lib.controller.deeplink.branch.BranchIoController}.
 */
public final class BranchIoControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.deeplink.branch.BranchIoController> {
  private final javax.inject.Provider<android.content.Context> contextProvider;
  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink> webViewEventSinkProvider;

  @Override
  public final com.telbero.android.lib.controller.deeplink.branch.BranchIoController get() {
    android.content.Context context = contextProvider.get();
    // Both values are fetched on every get(), and each call builds a new controller; whether
    // controllers share a sink depends on how the sink provider is bound.
    com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink webViewEventSink = webViewEventSinkProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.deeplink.branch.BranchIoController(context, webViewEventSink), "Cannot return null from a non-@Nullable @Provides method");
  }

  private BranchIoControllerFactory(
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink> webViewEventSinkProvider) {
    // Asserts run only when assertions are enabled, so a null provider otherwise fails later as
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert webViewEventSinkProvider != null;
    this.webViewEventSinkProvider = webViewEventSinkProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.deeplink.branch.BranchIoController> create(
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink> webViewEventSinkProvider) {
    return new BranchIoControllerFactory(contextProvider, webViewEventSinkProvider);
  }
}
