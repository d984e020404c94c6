/*
 * Dagger factory that builds a VibrationController around the Vibrator its provider supplies,
 * making one new controller per get() call.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the VibrationController.
 */
public final class VibrationControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.vibration.VibrationController> {
  private final com.telbero.android.lib.di.module.app.VibrationModule module;

  private final javax.inject.Provider<android.os.Vibrator> vibratorProvider;

  @Override
  public final com.telbero.android.lib.controller.vibration.VibrationController get() {
    // The Vibrator is fetched from the provider on every call rather than stored in the factory.
    android.os.Vibrator vibrator = vibratorProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.vibration.VibrationController(vibrator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private VibrationControllerFactory(com.telbero.android.lib.di.module.app.VibrationModule module, javax.inject.Provider<android.os.Vibrator> vibratorProvider) {
    // The asserts only check when Java assertions are enabled. Otherwise a null argument is stored
    // and only fails when first used.
    assert module != null;
    this.module = module;
    assert vibratorProvider != null;
    this.vibratorProvider = vibratorProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.vibration.VibrationController> create(com.telbero.android.lib.di.module.app.VibrationModule module, javax.inject.Provider<android.os.Vibrator> vibratorProvider) {
    return new VibrationControllerFactory(module, vibratorProvider);
  }
}
