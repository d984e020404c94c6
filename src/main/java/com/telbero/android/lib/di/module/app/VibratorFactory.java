/*
 * Dagger factory that looks up the platform Vibrator service from the provided Context each time
 * get() is called.
 */
package com.telbero.android.lib.di.module.app;

/**
 * The system vibrator.
 */
public final class VibratorFactory implements dagger.internal.Factory<android.os.Vibrator> {
  private final com.telbero.android.lib.di.module.app.VibrationModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  @Override
  public final android.os.Vibrator get() {
    android.content.Context context = contextProvider.get();
    // getSystemService returns an Object, so the cast is needed. If the lookup gives null,
    // checkNotNull throws a NullPointerException with this message instead of handing null to
    // dependants such as VibrationController.
    return dagger.internal.Preconditions.checkNotNull((android.os.Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE), "Cannot return null from a non-@Nullable @Provides method");
  }

  private VibratorFactory(com.telbero.android.lib.di.module.app.VibrationModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<android.os.Vibrator> create(com.telbero.android.lib.di.module.app.VibrationModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new VibratorFactory(module, contextProvider);
  }
}
