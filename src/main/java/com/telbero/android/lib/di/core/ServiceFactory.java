/*
 * Supplies ConfigStore as a DefaultConfigStore: create() always returns the same factory, but each
 * get() makes a new store, so consumers do not share one store through it.
 */
package com.telbero.android.lib.di.core;

/**
 * Provides the default {@link com.telbero.android.lib.config.ConfigStore} implementation;
 * each call creates a new instance.
 */
public final class ServiceFactory implements dagger.internal.Factory<com.telbero.android.lib.config.ConfigStore> {
  @Override
  public final com.telbero.android.lib.config.ConfigStore get() {
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.config.DefaultConfigStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.telbero.android.lib.config.ConfigStore> create() {
    return INSTANCE;
  }

  /**
   * Built during class initialization, before create() can be called.
   */
  private static final ServiceFactory INSTANCE = new ServiceFactory();
}
