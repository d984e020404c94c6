/*
 * Fills the three injected fields of an existing SGCommandHandler_5_0: activityHelper with an
 * ActivityLauncher, pageCommands with PageCommands and trackingServiceManager with the
 * TrackingHub. Each field has its own Provider, and injectMembers draws one value from every
 * provider per call, so a handler built by the matching factory arrives with all three set.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.tracking.TrackingHub;

import javax.inject.Provider;

public final class SGCommandHandler_5_0_MembersInjector implements MembersInjector<SGCommandHandler_5_0> {
    private final Provider<ActivityLauncher> activityHelperProvider;
    private final Provider<PageCommands> pageCommandsProvider;
    private final Provider<TrackingHub> trackingServiceManagerProvider;

    public SGCommandHandler_5_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider) {
        // Runs only with assertions enabled; otherwise a null provider is accepted here and throws
        // when injectMembers calls it.
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
        assert trackingServiceManagerProvider != null;
        this.trackingServiceManagerProvider = trackingServiceManagerProvider;
    }

    public static MembersInjector<SGCommandHandler_5_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider) {
        return new SGCommandHandler_5_0_MembersInjector(activityHelperProvider, pageCommandsProvider, trackingServiceManagerProvider);
    }

    @Override
    public final void injectMembers(SGCommandHandler_5_0 instance) {
        // Checked before any provider is called, so a null target never causes a provider call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are called in field order, one get() per field per injection; injecting the
        // same handler twice asks each provider twice.
        instance.activityHelper = this.activityHelperProvider.get();
        instance.pageCommands = this.pageCommandsProvider.get();
        instance.trackingServiceManager = this.trackingServiceManagerProvider.get();
    }
}
