/*
 * Supplies a BridgeRegistry to Dagger. create takes the WebViewClientModule, and every get call
 * returns a registry newly built with the no-argument constructor rather than a cached one.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the BridgeRegistry.
 */
public final class BridgeRegistryFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> {
  private final com.telbero.android.lib.di.module.app.WebViewClientModule module;

  @Override
  public final com.telbero.android.lib.controller.webview.bridge.BridgeRegistry get() {
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.bridge.BridgeRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so the static create is the only way to get this factory. The assert is evaluated
   * only when Java assertions are enabled, so with them off a null module is stored.
   */
  private BridgeRegistryFactory(com.telbero.android.lib.di.module.app.WebViewClientModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.bridge.BridgeRegistry> create(com.telbero.android.lib.di.module.app.WebViewClientModule module) {
    return new BridgeRegistryFactory(module);
  }
}
