/*
 * Supplies a PluginLoader built from four collaborators: a WebViewBridge, an ActionController, a
 * NetworkHelper and an SGInterjectionOverlay. The factory stores a provider for each plus the
 * PluginModule. get resolves all four providers in field order and passes them to the PluginLoader
 * constructor in that same order. Every get call builds a new loader, and whether its
 * collaborators are shared depends on the providers given to create.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the PluginLoader.
 */
public final class PluginLoaderFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.screen.PluginLoader> {
  private final com.telbero.android.lib.di.module.app.PluginModule module;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider;

  /**
   * Like the other providers, this one is asked for its value at each get, not when the factory is
   * built.
   */
  private final javax.inject.Provider<com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay> interjectionOverlayProvider;

  @Override
  public final com.telbero.android.lib.controller.screen.PluginLoader get() {
    com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge webViewBridge = webViewBridgeProvider.get();
    com.telbero.android.lib.controller.action.ActionController actionController = actionControllerProvider.get();
    com.telbero.android.lib.helper.NetworkHelper networkHelper = networkHelperProvider.get();
    com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay interjectionOverlay = interjectionOverlayProvider.get();
    // Only the constructed loader goes through checkNotNull; the four values fetched above are
    // passed on exactly as the providers return them.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.screen.PluginLoader(webViewBridge, actionController, networkHelper, interjectionOverlay), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so create is the only way in; each assert guards one argument and runs only with
   * assertions enabled.
   */
  private PluginLoaderFactory(com.telbero.android.lib.di.module.app.PluginModule module, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider, javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider, javax.inject.Provider<com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay> interjectionOverlayProvider) {
    assert module != null;
    this.module = module;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert networkHelperProvider != null;
    this.networkHelperProvider = networkHelperProvider;
    assert interjectionOverlayProvider != null;
    this.interjectionOverlayProvider = interjectionOverlayProvider;
  }

  /**
   * Static entry point taking the module and the four providers in the same order the constructor
   * stores them.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.screen.PluginLoader> create(com.telbero.android.lib.di.module.app.PluginModule module, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider, javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider, javax.inject.Provider<com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay> interjectionOverlayProvider) {
    return new PluginLoaderFactory(module, webViewBridgeProvider, actionControllerProvider, networkHelperProvider, interjectionOverlayProvider);
  }
}
