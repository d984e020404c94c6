/*
 * Supplies the Activity stored in an ActivityModule, reading the module's field again on each
 * get().
 */
package com.telbero.android.lib.di.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity>
{
  private final ActivityModule module;

  private ActivityProvider(ActivityModule module)
  {
    assert module != null;
    this.module = module;
  }

  @Override public Activity get()
  {
    // Throws NullPointerException with this message if the module's activity field is null at call
    // time.
    return Preconditions.checkNotNull(
        module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module)
  {
    return new ActivityProvider(module);
  }
}
