/*
 * Supplies the RequestHelper, built from a new Clock, a lazy handle on the PipelineController, an
 * AdController, an AppEventRecorder and an EventLogger. get resolves the ad controller, event
 * recorder and event logger at once. It wraps the pipeline controller provider with
 * DoubleCheck.lazy instead of calling it. The resulting helper is the type
 * RequestDispatcherFactory takes as its RequestHelper.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the dispatcher's RequestHelper; the pipeline controller is handed on lazily.
 */
public final class RequestEngineFactory implements dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper> {
  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.pipeline.PipelineController> pipelineControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.ads.AdController> adControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.logger.metrics.AppEventRecorder> eventRecorderProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.logger.remote.event.EventLogger> eventLoggerProvider;

  @Override
  public final com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper get() {
    // The pipeline controller provider is not called here; only these three values are fetched
    // before construction.
    com.telbero.android.lib.controller.ads.AdController adController = adControllerProvider.get();
    com.telbero.android.lib.controller.logger.metrics.AppEventRecorder eventRecorder = eventRecorderProvider.get();
    com.telbero.android.lib.controller.logger.remote.event.EventLogger eventLogger = eventLoggerProvider.get();
    // DoubleCheck.lazy gives a Lazy that calls the provider on its first get and returns that same
    // object afterwards, so building the helper does not build a PipelineController. A new Lazy is
    // made per call, so two helpers each cache their own value unless the provider itself returns
    // a shared one. A new Clock is also made per call.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper(new com.telbero.android.lib.common.Clock(), dagger.internal.DoubleCheck.lazy(pipelineControllerProvider), adController, eventRecorder, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private constructor reached through create; the asserts run only when assertions are enabled.
   */
  private RequestEngineFactory(javax.inject.Provider<com.telbero.android.lib.controller.webview.pipeline.PipelineController> pipelineControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.ads.AdController> adControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.logger.metrics.AppEventRecorder> eventRecorderProvider, javax.inject.Provider<com.telbero.android.lib.controller.logger.remote.event.EventLogger> eventLoggerProvider) {
    assert pipelineControllerProvider != null;
    this.pipelineControllerProvider = pipelineControllerProvider;
    assert adControllerProvider != null;
    this.adControllerProvider = adControllerProvider;
    assert eventRecorderProvider != null;
    this.eventRecorderProvider = eventRecorderProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper> create(javax.inject.Provider<com.telbero.android.lib.controller.webview.pipeline.PipelineController> pipelineControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.ads.AdController> adControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.logger.metrics.AppEventRecorder> eventRecorderProvider, javax.inject.Provider<com.telbero.android.lib.controller.logger.remote.event.EventLogger> eventLoggerProvider) {
    return new RequestEngineFactory(pipelineControllerProvider, adControllerProvider, eventRecorderProvider, eventLoggerProvider);
  }
}
