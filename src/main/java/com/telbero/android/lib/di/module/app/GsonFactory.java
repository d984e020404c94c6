/*
 * Supplies a Gson made with its default constructor, so Gson's default settings apply; a new
 * instance is built on each get call.
 */
package com.telbero.android.lib.di.module.app;

/**
 * A Gson.
 */
public final class GsonFactory implements dagger.internal.Factory<com.google.gson.Gson> {
  private final com.telbero.android.lib.di.module.app.GsonModule module;

  @Override
  public final com.google.gson.Gson get() {
    return dagger.internal.Preconditions.checkNotNull(new com.google.gson.Gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private GsonFactory(com.telbero.android.lib.di.module.app.GsonModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Static entry point; GsonModule is the same class JsonConverterFactory takes.
   */
  public static dagger.internal.Factory<com.google.gson.Gson> create(com.telbero.android.lib.di.module.app.GsonModule module) {
    return new GsonFactory(module);
  }
}
