/*
 * Supplies the ReadyListener as a StartOnceListener that receives an ActivityLauncher and a
 * DialogContext pairing a NetworkHelper with an Activity. get fetches the launcher, the activity
 * and the network helper from their providers. It wraps the last two in a new DialogContext and
 * builds a new listener around it, so every call gives a fresh listener and context.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Starts the engine once, with the error dialog on the activity.
 */
public final class ReadyListenerFactory implements dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener> {
  private final javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityLauncher> activityLauncherProvider;

  private final javax.inject.Provider<android.app.Activity> activityProvider;

  private final javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider;

  @Override
  public final com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener get() {
    com.telbero.android.lib.controller.activity.ActivityLauncher activityLauncher = activityLauncherProvider.get();
    // The provider must yield an android.app.Activity, not just a Context, so this binding needs
    // an activity to be available when get runs.
    android.app.Activity activity = activityProvider.get();
    com.telbero.android.lib.helper.NetworkHelper networkHelper = networkHelperProvider.get();
    // DialogContext takes the network helper first and the activity second, the reverse of the
    // order they are fetched above.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.core.request.apiconnection.new_engine.startup.StartOnceListener(activityLauncher, new com.telbero.android.lib.core.request.apiconnection.new_engine.startup.DialogContext(networkHelper, activity)), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ReadyListenerFactory(javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityLauncher> activityLauncherProvider, javax.inject.Provider<android.app.Activity> activityProvider, javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider) {
    assert activityLauncherProvider != null;
    this.activityLauncherProvider = activityLauncherProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert networkHelperProvider != null;
    this.networkHelperProvider = networkHelperProvider;
  }

  /**
   * Static entry point; the three providers are stored and consulted on each get.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener> create(javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityLauncher> activityLauncherProvider, javax.inject.Provider<android.app.Activity> activityProvider, javax.inject.Provider<com.telbero.android.lib.helper.NetworkHelper> networkHelperProvider) {
    return new ReadyListenerFactory(activityLauncherProvider, activityProvider, networkHelperProvider);
  }
}
