/*
 * Sets the two injectable fields of an SGCommandHandler_4_0 that already exists, keeping one
 * Provider per field; each injectMembers call asks both providers for a value and assigns it. The
 * matching factory calls it right after constructing a handler, so the handler's commands can rely
 * on both fields.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;

import javax.inject.Provider;

public final class SGCommandHandler_4_0_MembersInjector implements MembersInjector<SGCommandHandler_4_0> {
    private final Provider<ActivityLauncher> activityHelperProvider;
    private final Provider<PageCommands> pageCommandsProvider;

    public SGCommandHandler_4_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider) {
        // These asserts guard only when assertions are enabled; otherwise a null provider is
        // stored and throws NullPointerException once injectMembers calls it.
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
    }

    public static MembersInjector<SGCommandHandler_4_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider) {
        return new SGCommandHandler_4_0_MembersInjector(activityHelperProvider, pageCommandsProvider);
    }

    @Override
    public final void injectMembers(SGCommandHandler_4_0 instance) {
        // Checked before any provider runs, so a null target never triggers a provider call and
        // fails with an explicit message instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names follow the target class: activityHelper gets an ActivityLauncher and
        // pageCommands gets PageCommands.
        instance.activityHelper = this.activityHelperProvider.get();
        instance.pageCommands = this.pageCommandsProvider.get();
    }
}
