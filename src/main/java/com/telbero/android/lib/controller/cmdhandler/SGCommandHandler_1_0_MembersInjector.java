/*
 * Provider-based injector for SGCommandHandler_1_0. The constructor or create stores two
 * Providers, and injectMembers pulls a value from each on every call. The two static helpers set
 * one field from a Provider supplied by the caller.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;

import javax.inject.Provider;

/**
 * Sets the two fields SGCommandHandler_1_0 takes by injection: activityHelper and
 * pageCommands.
 */
public final class SGCommandHandler_1_0_MembersInjector implements MembersInjector<SGCommandHandler_1_0>
{
	private final Provider<ActivityLauncher> activityHelperProvider;
	private final Provider<PageCommands> pageCommandsProvider;
	
	
	
	/**
	 * The asserts are checked only when Java assertions are enabled; otherwise a null Provider is
	 * stored and fails later, at get().
	 */
	public SGCommandHandler_1_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider) {
		assert activityHelperProvider != null;
		this.activityHelperProvider = activityHelperProvider;
		
		assert pageCommandsProvider != null;
		this.pageCommandsProvider = pageCommandsProvider;
	}
	
	public static MembersInjector<SGCommandHandler_1_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider)
	{
		return new SGCommandHandler_1_0_MembersInjector(activityHelperProvider, pageCommandsProvider);
	}

	@Override public void injectMembers(SGCommandHandler_1_0 instance) {
		// A null target is rejected before either Provider is consulted.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.activityHelper = this.activityHelperProvider.get();
			instance.pageCommands = this.pageCommandsProvider.get();
		}
	}

	/**
	 * No null check on instance here; a null target throws NullPointerException at the field
	 * write.
	 */
	public static void injectActivityHelper(SGCommandHandler_1_0 instance, Provider<ActivityLauncher> activityHelperProvider) {
		instance.activityHelper = activityHelperProvider.get();
	}
	
	public static void injectPageCommands(SGCommandHandler_1_0 instance, Provider<PageCommands> pageCommandsProvider) {
		instance.pageCommands = pageCommandsProvider.get();
    }
}
