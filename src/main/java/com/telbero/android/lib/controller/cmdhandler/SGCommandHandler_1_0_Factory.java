/*
 * Builds SGCommandHandler_1_0 instances: each get() creates a new handler with its no-argument
 * constructor and passes it through the stored MembersInjector before returning it. The static
 * create is a shortcut for the constructor.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SGCommandHandler_1_0_Factory implements Factory<SGCommandHandler_1_0> {
	/**
	 * Held for the factory's lifetime and reused by every get() call. Its assert runs only when
	 * Java assertions are enabled.
	 */
	private final MembersInjector<SGCommandHandler_1_0> sGCommandHandler_1_0MembersInjector;

	public SGCommandHandler_1_0_Factory(MembersInjector<SGCommandHandler_1_0> sGCommandHandler_1_0MembersInjector)
	{
		assert sGCommandHandler_1_0MembersInjector != null;
		this.sGCommandHandler_1_0MembersInjector = sGCommandHandler_1_0MembersInjector;
	}

	@Override
	public SGCommandHandler_1_0 get() {
		// The handler is returned only after injection, so callers never see it with
		// activityHelper or pageCommands unset.
		return MembersInjectors.injectMembers(this.sGCommandHandler_1_0MembersInjector, new SGCommandHandler_1_0());
	}

	public static Factory<SGCommandHandler_1_0> create(MembersInjector<SGCommandHandler_1_0> sGCommandHandler_1_0MembersInjector)
	{
		return new SGCommandHandler_1_0_Factory(sGCommandHandler_1_0MembersInjector);
	}
}
