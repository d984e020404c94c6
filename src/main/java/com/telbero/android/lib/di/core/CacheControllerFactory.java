/*
 * Builds CacheSettings from a Cache and a DeviceIdHandler taken from injected providers. The
 * factory keeps only the providers, and each get() asks both for their current values and
 * constructs a new CacheSettings. Whether results share a cache or a handler therefore depends on
 * how those providers are bound.
 */
package com.telbero.android.lib.di.core;

/**
 * Factory for providing {@link com.telbero.android.lib.controller.settings.CacheSettings}.
 */
public final class CacheControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.settings.CacheSettings> {
  private final javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider;
  private final javax.inject.Provider<com.telbero.android.lib.controller.factory.DeviceIdHandler> deviceIdHandlerProvider;

  @Override
  public final com.telbero.android.lib.controller.settings.CacheSettings get() {
    // If either provider's get() throws, the exception propagates and no CacheSettings is built.
    com.telbero.android.lib.core.cache.Cache cache = cacheProvider.get();
    com.telbero.android.lib.controller.factory.DeviceIdHandler deviceIdHandler = deviceIdHandlerProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.settings.CacheSettings(cache, deviceIdHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CacheControllerFactory(
      javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.factory.DeviceIdHandler> deviceIdHandlerProvider) {
    // Asserts are checked only when assertions are enabled, so in a normal run a null provider
    // shows up later as NullPointerException inside get().
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert deviceIdHandlerProvider != null;
    this.deviceIdHandlerProvider = deviceIdHandlerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.settings.CacheSettings> create(
      javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.factory.DeviceIdHandler> deviceIdHandlerProvider) {
    return new CacheControllerFactory(cacheProvider, deviceIdHandlerProvider);
  }
}
