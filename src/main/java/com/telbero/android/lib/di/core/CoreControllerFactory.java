/*
 * Builds an AppVersionProvider from four injected collaborators: a Context, a SessionManager, a
 * Cache and an HttpClientFactory. The factory holds only providers, and each get() fetches all
 * four in turn and passes them to a new AppVersionProvider. Whether results share a session, cache
 * or HTTP factory depends on how those providers are bound. create() is the public way to get a
 * factory, because the constructor is private.
 */
package com.telbero.android.lib.di.core;

/**
 * Factory for {@link com.telbero.android.lib.controller.appinfo.AppVersionProvider}.
 */
public final class CoreControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.appinfo.AppVersionProvider> {
  private final javax.inject.Provider<android.content.Context> contextProvider;
  private final javax.inject.Provider<com.telbero.android.lib.controller.session.SessionManager> sessionManagerProvider;
  private final javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider;
  private final javax.inject.Provider<com.telbero.android.lib.controller.http.HttpClientFactory> httpClientFactoryProvider;

  @Override
  public final com.telbero.android.lib.controller.appinfo.AppVersionProvider get() {
    // Values are fetched in the constructor's argument order; if any provider throws, the values
    // already fetched go unused and no AppVersionProvider is built.
    android.content.Context context = contextProvider.get();
    com.telbero.android.lib.controller.session.SessionManager sessionManager = sessionManagerProvider.get();
    com.telbero.android.lib.core.cache.Cache cache = cacheProvider.get();
    com.telbero.android.lib.controller.http.HttpClientFactory httpClientFactory = httpClientFactoryProvider.get();
    // A constructor result can never be null, so this check does not fire here.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.appinfo.AppVersionProvider(context, sessionManager, cache, httpClientFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CoreControllerFactory(
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.session.SessionManager> sessionManagerProvider,
      javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.http.HttpClientFactory> httpClientFactoryProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is stored and
    // throws NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.appinfo.AppVersionProvider> create(
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.session.SessionManager> sessionManagerProvider,
      javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.http.HttpClientFactory> httpClientFactoryProvider) {
    return new CoreControllerFactory(contextProvider, sessionManagerProvider, cacheProvider, httpClientFactoryProvider);
  }
}
