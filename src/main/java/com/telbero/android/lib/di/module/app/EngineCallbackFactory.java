/*
 * Supplies the EngineCallback as a VolleyEngine that keeps its on-disk data in the app's cache
 * directory and sends through an HttpStack wrapping the HTTP client held by HttpClientFactory. get
 * reads the context and the client factory from their providers, then builds a new stack and
 * engine on every call. The engine's third constructor argument is always null here.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the transport engine the dispatcher sends through.
 */
public final class EngineCallbackFactory implements dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback> {
  private final javax.inject.Provider<java.lang.String> appKeyProvider;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.http.HttpClientFactory> httpClientFactoryProvider;

  @Override
  public final com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback get() {
    // getCacheDir returns the app-private cache directory Android gives each app, so the engine's
    // files live under the app's own storage.
    android.content.Context context = contextProvider.get();
    com.telbero.android.lib.controller.http.HttpClientFactory httpClientFactory = httpClientFactoryProvider.get();
    // httpClient is read as a field at this moment, so the stack wraps whichever client the
    // factory holds when get runs.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley.VolleyEngine(context.getCacheDir(), new com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.HttpStack(httpClientFactory.httpClient), null), "Cannot return null from a non-@Nullable @Provides method");
  }

  private EngineCallbackFactory(javax.inject.Provider<java.lang.String> appKeyProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.http.HttpClientFactory> httpClientFactoryProvider) {
    assert appKeyProvider != null;
    this.appKeyProvider = appKeyProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback> create(javax.inject.Provider<java.lang.String> appKeyProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.http.HttpClientFactory> httpClientFactoryProvider) {
    return new EngineCallbackFactory(appKeyProvider, contextProvider, httpClientFactoryProvider);
  }
}
