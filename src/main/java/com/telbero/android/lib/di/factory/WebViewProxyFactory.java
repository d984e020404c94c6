/*
 * Binds WebViewEventSink to a WebViewHandler by returning the handler object itself rather than a
 * wrapper, so sink users and handler users get the same object whenever the handler provider
 * returns a shared instance.
 */
package com.telbero.android.lib.di.factory;

/**
 * Exposes the {@link com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler} as
 * {@link com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink}.
 */
public final class WebViewProxyFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink> {
  private final WebViewModule webViewModule;

  /**
   * Queried on every get(), so the sink's identity follows how this provider is scoped.
   */
  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler> webViewHandlerProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink get() {
    // Unlike the factories that construct objects, this check can fire: a provider that returns
    // null makes get() throw NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(webViewHandlerProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewProxyFactory(
      WebViewModule webViewModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler> webViewHandlerProvider) {
    // Checked only when assertions are enabled.
    assert webViewModule != null;
    this.webViewModule = webViewModule;
    assert webViewHandlerProvider != null;
    this.webViewHandlerProvider = webViewHandlerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink> create(
      WebViewModule webViewModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler> webViewHandlerProvider) {
    return new WebViewProxyFactory(webViewModule, webViewHandlerProvider);
  }
}
