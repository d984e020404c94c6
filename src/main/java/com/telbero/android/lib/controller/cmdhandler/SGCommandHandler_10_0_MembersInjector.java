/*
 * Pulls one value from each of five Providers and writes it straight into the handler's
 * package-private fields, which is why the class sits in the handler's package. All five Providers
 * are fixed at construction, and SGCommandHandler_10_0_Factory runs each new handler through
 * injectMembers once.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;

import javax.inject.Provider;

/**
 * Sets every injectable field of an SGCommandHandler_10_0, inherited ones included, from its own
 * Provider.
 */
public final class SGCommandHandler_10_0_MembersInjector implements MembersInjector<SGCommandHandler_10_0> {
    /**
     * The five Provider fields are final, so one injector fills every handler from the same
     * sources.
     */
    private final Provider<ActivityLauncher> activityHelperProvider;
    private final Provider<PageCommands> pageCommandsProvider;
    private final Provider<TrackingHub> trackingServiceManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PipelineController> pipelineControllerProvider;

    public SGCommandHandler_10_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider, Provider<Logger> loggerProvider, Provider<PipelineController> pipelineControllerProvider) {
        // These asserts are checked only when assertions are enabled; otherwise a null Provider is
        // kept and fails with a NullPointerException at its get() call in injectMembers.
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
        assert trackingServiceManagerProvider != null;
        this.trackingServiceManagerProvider = trackingServiceManagerProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert pipelineControllerProvider != null;
        this.pipelineControllerProvider = pipelineControllerProvider;
    }

    public static MembersInjector<SGCommandHandler_10_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider, Provider<Logger> loggerProvider, Provider<PipelineController> pipelineControllerProvider) {
        return new SGCommandHandler_10_0_MembersInjector(activityHelperProvider, pageCommandsProvider, trackingServiceManagerProvider, loggerProvider, pipelineControllerProvider);
    }

    @Override
    public final void injectMembers(SGCommandHandler_10_0 instance) {
        // A null handler is rejected before any Provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field takes one get() call per injection, in this order; if a get() throws, fields
        // written before it keep their new values and the later ones stay as they were.
        instance.activityHelper = this.activityHelperProvider.get();
        instance.pageCommands = this.pageCommandsProvider.get();
        instance.trackingServiceManager = this.trackingServiceManagerProvider.get();
        instance.logger = this.loggerProvider.get();
        instance.pipelineController = this.pipelineControllerProvider.get();
    }
}
