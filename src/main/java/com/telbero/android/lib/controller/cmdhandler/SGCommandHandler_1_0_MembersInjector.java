package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;

import javax.inject.Provider;

/**
 * Sets the two fields SGCommandHandler_1_0 takes by injection: activityHelper and
 * crashLogEventFactory.
 */
public final class SGCommandHandler_1_0_MembersInjector implements MembersInjector<SGCommandHandler_1_0>
{
	private final Provider<ActivityLauncher> activityHelperProvider;
	private final Provider<PageCommands> crashLogEventFactoryProvider;
	
	
	
	/**
	 * Null Providers are caught only by assert; with assertions off the failure moves to the first
	 * injectMembers call.
	 */
	public SGCommandHandler_1_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> crashLogEventFactoryProvider) {
		assert activityHelperProvider != null;
		this.activityHelperProvider = activityHelperProvider;
		
		assert crashLogEventFactoryProvider != null;
		this.crashLogEventFactoryProvider = crashLogEventFactoryProvider;
	}
	
	public static MembersInjector<SGCommandHandler_1_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> crashLogEventFactoryProvider)
	{
		return new SGCommandHandler_1_0_MembersInjector(activityHelperProvider, crashLogEventFactoryProvider);
	}

	@Override public void injectMembers(SGCommandHandler_1_0 instance) {
		// A null instance throws before either Provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.activityHelper = this.activityHelperProvider.get();
			instance.crashLogEventFactory = this.crashLogEventFactoryProvider.get();
		}
	}

	/**
	 * Sets one field on an existing handler; unlike injectMembers there is no null check on the
	 * instance.
	 */
	public static void injectActivityHelper(SGCommandHandler_1_0 instance, Provider<ActivityLauncher> activityHelperProvider) {
		instance.activityHelper = activityHelperProvider.get();
	}
	
	public static void injectCrashLogEventFactory(SGCommandHandler_1_0 instance, Provider<PageCommands> crashLogEventFactoryProvider) {
		instance.crashLogEventFactory = crashLogEventFactoryProvider.get();
    }
}
