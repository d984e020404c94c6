/*
 * Dagger members injector for SGCommandHandler_1_2. It keeps one provider per injected field, and
 * on each injectMembers call it assigns activityHelper and pageCommands from those providers.
 * Providers are asked anew for every injection, so whether two handlers share one ActivityLauncher
 * or PageCommands depends on how those providers are scoped.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;

import javax.inject.Provider;

public final class SGCommandHandler_1_2_MembersInjector implements MembersInjector<SGCommandHandler_1_2> {
    
    private final Provider<ActivityLauncher> activityHelperProvider;
    /**
     * This provider supplies PageCommands, which the handler uses to log setPage events.
     */
    private final Provider<PageCommands> pageCommandsProvider;
    
    public SGCommandHandler_1_2_MembersInjector(Provider<ActivityLauncher> activityHelperProvider,
                                                Provider<PageCommands> pageCommandsProvider) {
        // Both asserts run only when Java assertions are enabled, so a normal run accepts a null
        // provider here.
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
    }
    
    public static MembersInjector<SGCommandHandler_1_2> create(
            Provider<ActivityLauncher> activityHelperProvider,
            Provider<PageCommands> pageCommandsProvider) {
        return new SGCommandHandler_1_2_MembersInjector(activityHelperProvider, pageCommandsProvider);
    }
    
    @Override
    public final void injectMembers(SGCommandHandler_1_2 instance) {
        // A null instance fails fast with a NullPointerException and nothing is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityHelper = activityHelperProvider.get();
            instance.pageCommands = pageCommandsProvider.get();
        }
    }
}
