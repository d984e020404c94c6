/*
 * Provides the AdController binding as a DefaultAdController built around a WebViewHost from an
 * injected provider, with a new controller made on each get().
 */
package com.telbero.android.lib.di.factory;

/**
 * Factory for {@link com.telbero.android.lib.controller.ads.AdController}.
 */
public final class AdControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.ads.AdController> {
  private final AdModule adModule;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider;

  @Override
  public final com.telbero.android.lib.controller.ads.AdController get() {
    // The host is fetched on each call, so controllers share a WebViewHost only if that provider
    // returns a shared one.
    com.telbero.android.lib.controller.webview.WebViewHost webViewHost = webViewHostProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.ads.DefaultAdController(webViewHost), "Cannot return null from a non-@Nullable @Provides method");
  }

  private AdControllerFactory(
      AdModule adModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider) {
    // Both asserts run only when assertions are enabled; otherwise a null host provider shows up
    // as NullPointerException in get().
    assert adModule != null;
    this.adModule = adModule;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.ads.AdController> create(
      AdModule adModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider) {
    return new AdControllerFactory(adModule, webViewHostProvider);
  }
}
