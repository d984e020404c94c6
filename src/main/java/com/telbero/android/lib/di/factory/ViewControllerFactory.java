/*
 * Builds a ScreenController from six injected collaborators: a Context, the EventLogger, an
 * Activity, an ActionController, CacheSettings and an AppManager. The providers are stored at
 * construction and resolved only when get() runs. Each call thus yields a new ScreenController
 * bound to the objects the providers return at that time. If the Activity provider is
 * ActivityProvider, a null activity in its module makes this get() throw before any
 * ScreenController is built.
 */
package com.telbero.android.lib.di.factory;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.screen.ScreenController;

import javax.inject.Provider;

public final class ViewControllerFactory implements Factory<ScreenController>
{
  private final ScreenModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<ActionController> actionControllerProvider;
  private final Provider<CacheSettings> cacheSettingsProvider;
  private final Provider<AppManager> appManagerProvider;

  private ViewControllerFactory(
      ScreenModule module, Provider<Context> contextProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<Activity> activityProvider,
      Provider<ActionController> actionControllerProvider,
      Provider<CacheSettings> cacheSettingsProvider, Provider<AppManager> appManagerProvider)
  {
    // Assertions guard the constructor only when enabled at runtime; without them a null provider
    // is stored and fails at get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert cacheSettingsProvider != null;
    this.cacheSettingsProvider = cacheSettingsProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override public ScreenController get()
  {
    // Arguments are evaluated left to right, so the Context, EventLogger and Activity are fetched
    // before the ActionController, CacheSettings and AppManager. A provider that throws stops
    // construction, and the providers after it are never called.
    return Preconditions.checkNotNull(
        new ScreenController(
            contextProvider.get(), eventLoggerProvider.get(), activityProvider.get(),
            actionControllerProvider.get(), cacheSettingsProvider.get(), appManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; the arguments keep the same order as the private constructor.
   */
  public static Factory<ScreenController> create(
      ScreenModule module, Provider<Context> contextProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<Activity> activityProvider,
      Provider<ActionController> actionControllerProvider,
      Provider<CacheSettings> cacheSettingsProvider, Provider<AppManager> appManagerProvider)
  {
    return new ViewControllerFactory(
        module, contextProvider, eventLoggerProvider, activityProvider, actionControllerProvider,
        cacheSettingsProvider, appManagerProvider);
  }
}
