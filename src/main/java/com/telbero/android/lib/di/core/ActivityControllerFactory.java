/*
 * Builds an ActivityLauncher from the current Activity and an ActivityResultRegistry, both taken
 * from injected providers when get() runs rather than when the factory is created. The constructor
 * is private, so create() is the way in, and each create() call returns a new factory bound to the
 * given providers.
 */
package com.telbero.android.lib.di.core;

/**
 * Factory for {@link com.telbero.android.lib.controller.activity.ActivityLauncher}.
 */
public final class ActivityControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.activity.ActivityLauncher> {
  private final javax.inject.Provider<android.app.Activity> activityProvider;
  private final javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityResultRegistry> activityResultRegistryProvider;

  @Override
  public final com.telbero.android.lib.controller.activity.ActivityLauncher get() {
    // Both providers are read on every get(), so whether two launchers share an activity or a
    // registry depends on how those providers are bound.
    android.app.Activity activity = activityProvider.get();
    com.telbero.android.lib.controller.activity.ActivityResultRegistry activityResultRegistry = activityResultRegistryProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.activity.ActivityLauncher(activity, activityResultRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ActivityControllerFactory(
      javax.inject.Provider<android.app.Activity> activityProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityResultRegistry> activityResultRegistryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // the first get() fails with NullPointerException.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert activityResultRegistryProvider != null;
    this.activityResultRegistryProvider = activityResultRegistryProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.activity.ActivityLauncher> create(
      javax.inject.Provider<android.app.Activity> activityProvider,
      javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityResultRegistry> activityResultRegistryProvider) {
    return new ActivityControllerFactory(activityProvider, activityResultRegistryProvider);
  }
}
