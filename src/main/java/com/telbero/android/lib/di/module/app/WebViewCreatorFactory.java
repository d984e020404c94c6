/*
 * Dagger factory that builds a PipelineController from an ActionController and a WebViewHost,
 * constructing a new one on every get() call. It takes no module object, so create() receives only
 * the two providers.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the WebViewCreator.
 */
public final class WebViewCreatorFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.pipeline.PipelineController> {
  private final javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.pipeline.PipelineController get() {
    // The WebViewHost is fetched after the ActionController. If its provider builds a
    // WebViewManager per call, as WebViewHostFactory does, each PipelineController gets its own
    // host.
    com.telbero.android.lib.controller.action.ActionController actionController = actionControllerProvider.get();
    com.telbero.android.lib.controller.webview.WebViewHost webViewHost = webViewHostProvider.get();
    // checkNotNull returns the controller as is and would throw a NullPointerException with this
    // message only for null.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.pipeline.PipelineController(actionController, webViewHost), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewCreatorFactory(javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider) {
    // Asserts check only when Java assertions are enabled. A null provider otherwise fails at
    // get().
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
  }

  /**
   * Static creation path, since the constructor is private.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.pipeline.PipelineController> create(javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider) {
    return new WebViewCreatorFactory(actionControllerProvider, webViewHostProvider);
  }
}
