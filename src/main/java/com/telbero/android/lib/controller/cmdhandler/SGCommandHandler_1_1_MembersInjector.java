/*
 * Injects the two inherited fields of SGCommandHandler_1_1, activityHelper and pageCommands, from
 * Providers stored at construction. Each injectMembers call pulls a value from both Providers.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;

import javax.inject.Provider;

public final class SGCommandHandler_1_1_MembersInjector implements MembersInjector<SGCommandHandler_1_1>
{
	private final Provider<ActivityLauncher> activityHelperProvider;
	private final Provider<PageCommands> pageCommandsProvider;
	
	
	
	/**
	 * The asserts are checked only when Java assertions are enabled; otherwise a null Provider
	 * surfaces at get().
	 */
	public SGCommandHandler_1_1_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider) {
		assert activityHelperProvider != null;
		this.activityHelperProvider = activityHelperProvider;
		
		assert pageCommandsProvider != null;
		this.pageCommandsProvider = pageCommandsProvider;
	}
	
	public static MembersInjector<SGCommandHandler_1_1> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider)
	{
		return new SGCommandHandler_1_1_MembersInjector(activityHelperProvider, pageCommandsProvider);
	}

	@Override public void injectMembers(SGCommandHandler_1_1 instance) {
		// A null target is rejected before either Provider is consulted. Otherwise activityHelper
		// is set before pageCommands.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.activityHelper = this.activityHelperProvider.get();
			instance.pageCommands = this.pageCommandsProvider.get();
		}
	}
}
