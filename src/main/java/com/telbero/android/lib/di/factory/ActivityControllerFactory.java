/*
 * Builds an ActivityHost around the Activity from an injected provider, making a new host on each
 * get() call.
 */
package com.telbero.android.lib.di.factory;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.login.amazon.ActivityHost;

import javax.inject.Provider;

public final class ActivityControllerFactory implements Factory<ActivityHost>
{
  private final Provider<Activity> activityProvider;

  private ActivityControllerFactory(Provider<Activity> activityProvider)
  {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override public ActivityHost get()
  {
    // The Activity is fetched here rather than at construction, so the host wraps whatever the
    // provider returns at this moment.
    return Preconditions.checkNotNull(
        new ActivityHost(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityHost> create(Provider<Activity> activityProvider)
  {
    return new ActivityControllerFactory(activityProvider);
  }
}
