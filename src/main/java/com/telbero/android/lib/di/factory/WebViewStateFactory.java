/*
 * Supplies WebViewBridge as a new instance built without arguments on each get(), so consumers
 * fetching it through a per-call binding each receive a separate bridge.
 */
package com.telbero.android.lib.di.factory;

/**
 * Factory for {@link com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge}.
 */
public final class WebViewStateFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> {
  private final WebViewModule webViewModule;

  @Override
  public final com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge get() {
    // A constructor result is never null, so this check never throws.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewStateFactory(WebViewModule webViewModule) {
    assert webViewModule != null;
    this.webViewModule = webViewModule;
  }

  /**
   * Each create() call returns a new factory bound to the given module.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> create(WebViewModule webViewModule) {
    return new WebViewStateFactory(webViewModule);
  }
}
