/*
 * Supplies a RequestDispatcher assembled from six collaborators: an EngineCallback, an
 * ActivityLauncher, CacheSettings, a RequestHelper, a ReadyListener and an EventLogger. The
 * factory holds a provider for each and no module. get resolves all six in field order and passes
 * them to the dispatcher constructor in that same order. In this package EngineCallbackFactory,
 * RequestEngineFactory and ReadyListenerFactory supply the EngineCallback, RequestHelper and
 * ReadyListener types. A dispatcher built with those factories therefore sends through a
 * VolleyEngine, uses a RequestHelper holding a lazy pipeline controller, and starts through a
 * StartOnceListener.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the RequestDispatcher.
 */
public final class RequestDispatcherFactory implements dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher> {
  private final javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback> engineProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityLauncher> activityLauncherProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider;

  private final javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper> requestHelperProvider;

  private final javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener> readyListenerProvider;

  /**
   * The EventLogger type also feeds RequestHelper through RequestEngineFactory. The dispatcher and
   * its helper log to one logger only if both providers return the same object.
   */
  private final javax.inject.Provider<com.telbero.android.lib.controller.logger.remote.event.EventLogger> eventLoggerProvider;

  @Override
  public final com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher get() {
    // Each provider is called once per get, in this order. A provider that builds a new object
    // each time, like the factories in this package, gives each dispatcher its own engine, helper
    // and listener.
    com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback engine = engineProvider.get();
    com.telbero.android.lib.controller.activity.ActivityLauncher activityLauncher = activityLauncherProvider.get();
    com.telbero.android.lib.controller.settings.CacheSettings cacheSettings = cacheSettingsProvider.get();
    com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper requestHelper = requestHelperProvider.get();
    com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener readyListener = readyListenerProvider.get();
    com.telbero.android.lib.controller.logger.remote.event.EventLogger eventLogger = eventLoggerProvider.get();
    // checkNotNull returns the dispatcher unchanged; only the dispatcher is checked, not the six
    // values passed in.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher(engine, activityLauncher, cacheSettings, requestHelper, readyListener, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so instances come only through create; each assert guards one provider and runs only
   * when assertions are enabled.
   */
  private RequestDispatcherFactory(javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback> engineProvider, javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityLauncher> activityLauncherProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider, javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper> requestHelperProvider, javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener> readyListenerProvider, javax.inject.Provider<com.telbero.android.lib.controller.logger.remote.event.EventLogger> eventLoggerProvider) {
    assert engineProvider != null;
    this.engineProvider = engineProvider;
    assert activityLauncherProvider != null;
    this.activityLauncherProvider = activityLauncherProvider;
    assert cacheSettingsProvider != null;
    this.cacheSettingsProvider = cacheSettingsProvider;
    assert requestHelperProvider != null;
    this.requestHelperProvider = requestHelperProvider;
    assert readyListenerProvider != null;
    this.readyListenerProvider = readyListenerProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static entry point; the six providers are stored in the order given and reused on every get.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher> create(javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback> engineProvider, javax.inject.Provider<com.telbero.android.lib.controller.activity.ActivityLauncher> activityLauncherProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider, javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper> requestHelperProvider, javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener> readyListenerProvider, javax.inject.Provider<com.telbero.android.lib.controller.logger.remote.event.EventLogger> eventLoggerProvider) {
    return new RequestDispatcherFactory(engineProvider, activityLauncherProvider, cacheSettingsProvider, requestHelperProvider, readyListenerProvider, eventLoggerProvider);
  }
}
