/*
 * Supplies ResourceMonitor through one shared factory; every get() builds a separate monitor, so
 * consumers share no state through this factory.
 */
package com.telbero.android.lib.di.factory;

/**
 * Factory for {@link com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor}; each call creates a new instance.
 */
public final class FallbackControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor> {
  @Override
  public final com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor get() {
    // A newly constructed object is never null, so this check cannot throw.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor> create() {
    return INSTANCE;
  }

  /**
   * Created during class initialization, so create() never returns null.
   */
  private static final FallbackControllerFactory INSTANCE = new FallbackControllerFactory();
}
