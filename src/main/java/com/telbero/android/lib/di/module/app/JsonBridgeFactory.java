/*
 * Supplies a JsonBridge built from a Cache and a JsonSerializer. get asks the cache provider first
 * and the serializer provider second, then passes both to a new bridge, so each call yields a
 * fresh JsonBridge around whatever those providers return. The JsonBridgeModule arrives through
 * create along with the two providers.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the JsonBridge.
 */
public final class JsonBridgeFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.json.JsonBridge> {
  private final com.telbero.android.lib.di.module.app.JsonBridgeModule module;

  private final javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.json.JsonSerializer> jsonSerializerProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.json.JsonBridge get() {
    com.telbero.android.lib.core.cache.Cache cache = cacheProvider.get();
    // JsonSerializer is the same type JsonConverterFactory supplies, as a GsonSerializer around a
    // Gson.
    com.telbero.android.lib.controller.json.JsonSerializer jsonSerializer = jsonSerializerProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.json.JsonBridge(cache, jsonSerializer), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private constructor reached only via create; the asserts check the three arguments only when
   * assertions are enabled.
   */
  private JsonBridgeFactory(com.telbero.android.lib.di.module.app.JsonBridgeModule module, javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider, javax.inject.Provider<com.telbero.android.lib.controller.json.JsonSerializer> jsonSerializerProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert jsonSerializerProvider != null;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.json.JsonBridge> create(com.telbero.android.lib.di.module.app.JsonBridgeModule module, javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider, javax.inject.Provider<com.telbero.android.lib.controller.json.JsonSerializer> jsonSerializerProvider) {
    return new JsonBridgeFactory(module, cacheProvider, jsonSerializerProvider);
  }
}
