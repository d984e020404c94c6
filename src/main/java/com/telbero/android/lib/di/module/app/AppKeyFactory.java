/*
 * Supplies the app key by reading AppConfig.appId afresh on each get, so later gets see any later
 * change to that setting.
 */
package com.telbero.android.lib.di.module.app;

/**
 * The app key the engine sends with its requests: the app id setting.
 */
public final class AppKeyFactory implements dagger.internal.Factory<java.lang.String> {
  private final com.telbero.android.lib.di.module.app.AppKeyModule module;

  @Override
  public final java.lang.String get() {
    // A null appId at call time throws a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(com.telbero.android.lib.common.AppConfig.appId, "Cannot return null from a non-@Nullable @Provides method");
  }

  private AppKeyFactory(com.telbero.android.lib.di.module.app.AppKeyModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<java.lang.String> create(com.telbero.android.lib.di.module.app.AppKeyModule module) {
    return new AppKeyFactory(module);
  }
}
