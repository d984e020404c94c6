/*
 * Dagger members injector for SGCommandHandler_3_0. It keeps a provider per injected field and
 * fills activityHelper and pageCommands from them on each injectMembers call. The providers are
 * queried per injection, so sharing between handlers follows the providers' scope.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;

import javax.inject.Provider;

public final class SGCommandHandler_3_0_MembersInjector implements MembersInjector<SGCommandHandler_3_0> {
    
    private final Provider<ActivityLauncher> activityHelperProvider;
    private final Provider<PageCommands> pageCommandsProvider;
    
    public SGCommandHandler_3_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider,
                                                Provider<PageCommands> pageCommandsProvider) {
        // These asserts apply only when Java assertions are enabled, so a null provider is
        // otherwise kept.
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
    }
    
    public static MembersInjector<SGCommandHandler_3_0> create(
            Provider<ActivityLauncher> activityHelperProvider,
            Provider<PageCommands> pageCommandsProvider) {
        return new SGCommandHandler_3_0_MembersInjector(activityHelperProvider, pageCommandsProvider);
    }
    
    @Override
    public final void injectMembers(SGCommandHandler_3_0 instance) {
        // A null instance is rejected with a NullPointerException and no field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityHelper = activityHelperProvider.get();
            instance.pageCommands = pageCommandsProvider.get();
        }
    }
}
