/*
 * Provides the SettingsStore binding as a DeepLinkController assembled from five injected
 * collaborators: an ActionController, a WebViewBridge, an SGInterjectionOverlay, DeepLinkSettings
 * and a NetworkHelper. The factory keeps only providers and the module object, and each get()
 * fetches all five and constructs a new controller. What the controller sees of the bridge,
 * overlay and settings depends on whether those providers return shared instances. Callers get the
 * factory through create(), whose parameter order mirrors the private constructor.
 */
package com.telbero.android.lib.di.factory;

import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

/**
 * Factory for {@link com.telbero.android.lib.controller.deeplink.SettingsStore}.
 */
public final class InterjectionControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.deeplink.SettingsStore> {
  private final InterjectionModule interjectionModule;

  private final javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider;

  private final javax.inject.Provider<SGInterjectionOverlay> interjectionOverlayProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.settings.DeepLinkSettings> deepLinkSettingsProvider;

  private final javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider;

  @Override
  public final com.telbero.android.lib.controller.deeplink.SettingsStore get() {
    // Values are fetched in the constructor's parameter order; if any provider throws, the later
    // ones are not queried and no controller is built.
    com.telbero.android.lib.controller.action.ActionController actionController = actionControllerProvider.get();
    com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge webViewBridge = webViewBridgeProvider.get();
    // The overlay comes from a provider, so a per-call binding would give each DeepLinkController
    // its own overlay.
    SGInterjectionOverlay overlay = interjectionOverlayProvider.get();
    com.telbero.android.lib.controller.settings.DeepLinkSettings deepLinkSettings = deepLinkSettingsProvider.get();
    com.telbero.android.lib.helper.NetworkHelper networkHelper = networkHelperProvider.get();
    // The declared return type is SettingsStore, so callers see the DeepLinkController only as
    // that type; the null check cannot fire on a constructor result.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.deeplink.DeepLinkController(actionController, webViewBridge, overlay, deepLinkSettings, networkHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  private InterjectionControllerFactory(
      InterjectionModule interjectionModule,
      javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider,
      javax.inject.Provider<SGInterjectionOverlay> interjectionOverlayProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.settings.DeepLinkSettings> deepLinkSettingsProvider,
      javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is stored and
    // the failure appears as NullPointerException on the first get().
    assert interjectionModule != null;
    this.interjectionModule = interjectionModule;
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
    assert interjectionOverlayProvider != null;
    this.interjectionOverlayProvider = interjectionOverlayProvider;
    assert deepLinkSettingsProvider != null;
    this.deepLinkSettingsProvider = deepLinkSettingsProvider;
    assert networkHelperProvider != null;
    this.networkHelperProvider = networkHelperProvider;
  }

  /**
   * The providers have distinct type arguments, so passing them in the wrong order fails at
   * compile time rather than at runtime.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.deeplink.SettingsStore> create(
      InterjectionModule interjectionModule,
      javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider,
      javax.inject.Provider<SGInterjectionOverlay> interjectionOverlayProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.settings.DeepLinkSettings> deepLinkSettingsProvider,
      javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider) {
    return new InterjectionControllerFactory(interjectionModule, actionControllerProvider, webViewBridgeProvider, interjectionOverlayProvider, deepLinkSettingsProvider, networkHelperProvider);
  }
}
