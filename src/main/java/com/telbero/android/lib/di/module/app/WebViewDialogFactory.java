/*
 * Dagger factory that assembles a WebViewDialog from five providers: Context, Activity,
 * DeepLinkSettings, PluginLoader and AppManager. create() stores them with the
 * WebViewDialogModule. Every get() reads each provider once, in constructor order, and builds a
 * new dialog. Context and Activity come through separate providers, so the dialog may receive two
 * different objects for them.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the WebViewDialog.
 */
public final class WebViewDialogFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.screen.WebViewDialog> {
  private final com.telbero.android.lib.di.module.app.WebViewDialogModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<android.app.Activity> activityProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.settings.DeepLinkSettings> deepLinkSettingsProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.screen.PluginLoader> pluginLoaderProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.intercom.AppManager> appManagerProvider;

  @Override
  public final com.telbero.android.lib.controller.screen.WebViewDialog get() {
    android.content.Context context = contextProvider.get();
    // The Activity provider is read on every call, so each dialog gets whatever the provider
    // returns at that moment, not a value captured when the factory was created.
    android.app.Activity activity = activityProvider.get();
    com.telbero.android.lib.controller.settings.DeepLinkSettings deepLinkSettings = deepLinkSettingsProvider.get();
    com.telbero.android.lib.controller.screen.PluginLoader pluginLoader = pluginLoaderProvider.get();
    // The five lookups finish before the constructor runs. An exception from any provider leaves
    // get() without building a dialog.
    com.telbero.android.lib.controller.intercom.AppManager appManager = appManagerProvider.get();
    // checkNotNull hands back the new dialog and throws a NullPointerException with this message
    // only when given null.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.screen.WebViewDialog(context, activity, deepLinkSettings, pluginLoader, appManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewDialogFactory(com.telbero.android.lib.di.module.app.WebViewDialogModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.app.Activity> activityProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.DeepLinkSettings> deepLinkSettingsProvider, javax.inject.Provider<com.telbero.android.lib.controller.screen.PluginLoader> pluginLoaderProvider, javax.inject.Provider<com.telbero.android.lib.controller.intercom.AppManager> appManagerProvider) {
    // All six asserts run only with Java assertions enabled. Without them a null module or
    // provider is stored silently.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert deepLinkSettingsProvider != null;
    this.deepLinkSettingsProvider = deepLinkSettingsProvider;
    assert pluginLoaderProvider != null;
    this.pluginLoaderProvider = pluginLoaderProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Static factory method matching the private constructor's six arguments, in the same order.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.screen.WebViewDialog> create(com.telbero.android.lib.di.module.app.WebViewDialogModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.app.Activity> activityProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.DeepLinkSettings> deepLinkSettingsProvider, javax.inject.Provider<com.telbero.android.lib.controller.screen.PluginLoader> pluginLoaderProvider, javax.inject.Provider<com.telbero.android.lib.controller.intercom.AppManager> appManagerProvider) {
    return new WebViewDialogFactory(module, contextProvider, activityProvider, deepLinkSettingsProvider, pluginLoaderProvider, appManagerProvider);
  }
}
