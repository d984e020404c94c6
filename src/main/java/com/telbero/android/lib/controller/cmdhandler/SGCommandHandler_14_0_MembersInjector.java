/*
 * Pulls one value from each of seven Providers and writes it straight into the handler's
 * package-private fields, which is why the class sits in the handler's package. The first five
 * match the 13.0 injector; the intro-slider and cookie Providers feed the two fields
 * SGCommandHandler_14_0 declares. SGCommandHandler_14_0_Factory runs each new handler through
 * injectMembers once.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.intro.IntroController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;

import javax.inject.Provider;

/**
 * Sets every injectable field of an SGCommandHandler_14_0, inherited ones included, from its own
 * Provider.
 */
public final class SGCommandHandler_14_0_MembersInjector implements MembersInjector<SGCommandHandler_14_0> {
    /**
     * The seven Provider fields are final, so one injector fills every handler from the same
     * sources.
     */
    private final Provider<ActivityLauncher> activityHelperProvider;
    private final Provider<PageCommands> pageCommandsProvider;
    private final Provider<TrackingHub> trackingServiceManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PipelineController> pipelineControllerProvider;
    private final Provider<IntroController> introSliderControllerProvider;
    private final Provider<CookieSyncer> cookieControllerProvider;

    public SGCommandHandler_14_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider, Provider<Logger> loggerProvider, Provider<PipelineController> pipelineControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<CookieSyncer> cookieControllerProvider) {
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
        assert introSliderControllerProvider != null;
        this.introSliderControllerProvider = introSliderControllerProvider;
        assert cookieControllerProvider != null;
        this.cookieControllerProvider = cookieControllerProvider;
    }

    public static MembersInjector<SGCommandHandler_14_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider, Provider<Logger> loggerProvider, Provider<PipelineController> pipelineControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<CookieSyncer> cookieControllerProvider) {
        return new SGCommandHandler_14_0_MembersInjector(activityHelperProvider, pageCommandsProvider, trackingServiceManagerProvider, loggerProvider, pipelineControllerProvider, introSliderControllerProvider, cookieControllerProvider);
    }

    @Override
    public final void injectMembers(SGCommandHandler_14_0 instance) {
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
        // The two fields declared by SGCommandHandler_14_0 itself are written last, after every
        // inherited field.
        instance.introSliderController = this.introSliderControllerProvider.get();
        instance.cookieController = this.cookieControllerProvider.get();
    }

    /**
     * Sets only introSliderController and leaves every other field untouched; there is no null
     * check here, so with a null instance get() still runs first and the field write then throws
     * NullPointerException.
     */
    public static void injectIntroSliderController(SGCommandHandler_14_0 instance, Provider<IntroController> introSliderControllerProvider) {
        instance.introSliderController = introSliderControllerProvider.get();
    }

    /**
     * Works like injectIntroSliderController, for cookieController alone.
     */
    public static void injectCookieController(SGCommandHandler_14_0 instance, Provider<CookieSyncer> cookieControllerProvider) {
        instance.cookieController = cookieControllerProvider.get();
    }
}
