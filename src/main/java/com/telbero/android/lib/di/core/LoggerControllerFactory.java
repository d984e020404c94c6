/*
 * Builds a Logger around a ConfigStore taken from an injected provider, making a new Logger on
 * each get().
 */
package com.telbero.android.lib.di.core;

/**
 * Factory for {@link com.telbero.android.lib.controller.logger.Logger}.
 */
public final class LoggerControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.logger.Logger> {
  private final javax.inject.Provider<com.telbero.android.lib.config.ConfigStore> configStoreProvider;

  @Override
  public final com.telbero.android.lib.controller.logger.Logger get() {
    // The store is fetched on each call, so whether loggers share configuration depends on the
    // ConfigStore binding; with ServiceFactory behind it, each logger would get its own
    // DefaultConfigStore.
    com.telbero.android.lib.config.ConfigStore configStore = configStoreProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.logger.Logger(configStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  private LoggerControllerFactory(javax.inject.Provider<com.telbero.android.lib.config.ConfigStore> configStoreProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later in get().
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.logger.Logger> create(
      javax.inject.Provider<com.telbero.android.lib.config.ConfigStore> configStoreProvider) {
    return new LoggerControllerFactory(configStoreProvider);
  }
}
