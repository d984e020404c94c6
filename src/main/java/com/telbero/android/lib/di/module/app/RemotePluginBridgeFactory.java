/*
 * Supplies a RemotePluginBridge that wraps an ActionController. get asks the provider for the
 * controller and passes it to a new bridge, so each call yields a fresh bridge. Whether bridges
 * share one controller depends on the provider handed to create.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the RemotePluginBridge.
 */
public final class RemotePluginBridgeFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge> {
  private final javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge get() {
    com.telbero.android.lib.controller.action.ActionController actionController = actionControllerProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge(actionController), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only constructor, private and reached through create; there is no module, and the assert
   * runs only when assertions are enabled.
   */
  private RemotePluginBridgeFactory(javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider) {
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge> create(javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider) {
    return new RemotePluginBridgeFactory(actionControllerProvider);
  }
}
