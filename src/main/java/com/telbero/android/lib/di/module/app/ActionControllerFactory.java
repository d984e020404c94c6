/*
 * Builds the app's ActionController as a ServerCommandSender from five dependencies. Each get
 * resolves the dispatcher, cache settings, cache, context and resource monitor in that order, then
 * constructs a new sender. Nothing is cached here, so any sharing depends on a DoubleCheck wrapper
 * around this factory.
 */
package com.telbero.android.lib.di.module.app;

/**
 * The app's ActionController: the ServerCommandSender over the dispatcher.
 */
public final class ActionControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.action.ActionController> {
  private final javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher> dispatcherProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider;

  private final javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor> resourceMonitorProvider;

  @Override
  public final com.telbero.android.lib.controller.action.ActionController get() {
    com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher dispatcher = dispatcherProvider.get();
    com.telbero.android.lib.controller.settings.CacheSettings cacheSettings = cacheSettingsProvider.get();
    com.telbero.android.lib.core.cache.Cache cache = cacheProvider.get();
    android.content.Context context = contextProvider.get();
    com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor resourceMonitor = resourceMonitorProvider.get();
    // The constructor's argument order differs from the field order. It takes the context first,
    // then the dispatcher, cache and cache settings, two arguments passed as null, and the
    // resource monitor last. A change to the sender's parameter list must be matched here by
    // position.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.core.request.apiconnection.new_engine.commands.ServerCommandSender(context, dispatcher, cache, cacheSettings, null, null, resourceMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asserts check the providers only when assertions are enabled. With them off, a null provider
   * fails later, on the first get.
   */
  private ActionControllerFactory(javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher> dispatcherProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider, javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor> resourceMonitorProvider) {
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert cacheSettingsProvider != null;
    this.cacheSettingsProvider = cacheSettingsProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourceMonitorProvider != null;
    this.resourceMonitorProvider = resourceMonitorProvider;
  }

  /**
   * Providers are stored unresolved, so none of the five is called until get runs.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.action.ActionController> create(javax.inject.Provider<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher> dispatcherProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider, javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor> resourceMonitorProvider) {
    return new ActionControllerFactory(dispatcherProvider, cacheSettingsProvider, cacheProvider, contextProvider, resourceMonitorProvider);
  }
}
