/*
 * Supplies the default activity result registry to the injection graph: create() hands out one
 * shared factory, and each get() on it builds a new DefaultActivityResultRegistry.
 */
package com.telbero.android.lib.di.core;

/**
 * Provides the default {@link com.telbero.android.lib.controller.activity.ActivityResultRegistry}
 * implementation; each call creates a new instance.
 */
public final class ActionHandlerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.activity.ActivityResultRegistry> {
  @Override
  public final com.telbero.android.lib.controller.activity.ActivityResultRegistry get() {
    // The check never fires here, because a constructor result is never null.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.activity.DefaultActivityResultRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.activity.ActivityResultRegistry> create() {
    return INSTANCE;
  }

  private static final ActionHandlerFactory INSTANCE = new ActionHandlerFactory();
}
