/*
 * Sets the three fields SGCommandHandler_6_0 inherits, drawing one value from each stored Provider
 * per injectMembers call. trackingServiceManager is the TrackingHub that the 6.0 analytics
 * commands read for trackers, event buffering and logging tags, so injection has to happen before
 * those commands run.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.tracking.TrackingHub;

import javax.inject.Provider;

public final class SGCommandHandler_6_0_MembersInjector implements MembersInjector<SGCommandHandler_6_0> {
    private final Provider<ActivityLauncher> activityHelperProvider;
    private final Provider<PageCommands> pageCommandsProvider;
    private final Provider<TrackingHub> trackingServiceManagerProvider;

    public SGCommandHandler_6_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider) {
        // Assertion-only guard; with assertions off a null provider is stored and throws later
        // inside injectMembers.
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
        assert trackingServiceManagerProvider != null;
        this.trackingServiceManagerProvider = trackingServiceManagerProvider;
    }

    public static MembersInjector<SGCommandHandler_6_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider) {
        return new SGCommandHandler_6_0_MembersInjector(activityHelperProvider, pageCommandsProvider, trackingServiceManagerProvider);
    }

    @Override
    public final void injectMembers(SGCommandHandler_6_0 instance) {
        // Null is refused before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Same field order as the 5.0 injector: activityHelper, pageCommands, then
        // trackingServiceManager, each from its own get() call.
        instance.activityHelper = this.activityHelperProvider.get();
        instance.pageCommands = this.pageCommandsProvider.get();
        instance.trackingServiceManager = this.trackingServiceManagerProvider.get();
    }
}
