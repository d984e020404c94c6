/*
 * Supplies the JsonSerializer as a GsonSerializer wrapping a Gson taken from the injected
 * provider. Each get asks the provider for a Gson and wraps it in a new serializer; whether
 * serializers share one Gson depends on that provider.
 */
package com.telbero.android.lib.di.module.app;

/**
 * The JSON converter: a GsonSerializer.
 */
public final class JsonConverterFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.json.JsonSerializer> {
  private final com.telbero.android.lib.di.module.app.GsonModule module;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  @Override
  public final com.telbero.android.lib.controller.json.JsonSerializer get() {
    // Gson is the type GsonFactory supplies, and both factories take the same GsonModule class.
    com.google.gson.Gson gson = gsonProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.json.GsonSerializer(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  private JsonConverterFactory(com.telbero.android.lib.di.module.app.GsonModule module, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static entry point; the Gson provider given here is used on every get.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.json.JsonSerializer> create(com.telbero.android.lib.di.module.app.GsonModule module, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new JsonConverterFactory(module, gsonProvider);
  }
}
