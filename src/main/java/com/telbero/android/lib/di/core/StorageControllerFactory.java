/*
 * Builds PageCommands around a ConfigStore taken from an injected provider, producing a new
 * PageCommands on each get().
 */
package com.telbero.android.lib.di.core;

/**
 * Factory for {@link com.telbero.android.lib.controller.sdk.pagecommand.PageCommands}.
 */
public final class StorageControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.sdk.pagecommand.PageCommands> {
  private final javax.inject.Provider<com.telbero.android.lib.config.ConfigStore> configStoreProvider;

  @Override
  public final com.telbero.android.lib.controller.sdk.pagecommand.PageCommands get() {
    // The store is fetched on each call; with ServiceFactory as the provider, every PageCommands
    // would get its own DefaultConfigStore instead of sharing one with Logger.
    com.telbero.android.lib.config.ConfigStore configStore = configStoreProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.sdk.pagecommand.PageCommands(configStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  private StorageControllerFactory(javax.inject.Provider<com.telbero.android.lib.config.ConfigStore> configStoreProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later in get().
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.sdk.pagecommand.PageCommands> create(
      javax.inject.Provider<com.telbero.android.lib.config.ConfigStore> configStoreProvider) {
    return new StorageControllerFactory(configStoreProvider);
  }
}
