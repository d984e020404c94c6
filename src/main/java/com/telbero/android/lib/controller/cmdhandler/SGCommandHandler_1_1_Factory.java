/*
 * Creates SGCommandHandler_1_1 instances: get() constructs a new handler and returns it only after
 * the stored MembersInjector has filled its injected fields. Each call yields a distinct instance,
 * and the static create wraps the constructor.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class SGCommandHandler_1_1_Factory implements Factory<SGCommandHandler_1_1> {
	private final MembersInjector<SGCommandHandler_1_1> sGCommandHandler_1_1MembersInjector;

	public SGCommandHandler_1_1_Factory(MembersInjector<SGCommandHandler_1_1> sGCommandHandler_1_1MembersInjector)
	{
		assert sGCommandHandler_1_1MembersInjector != null;
		this.sGCommandHandler_1_1MembersInjector = sGCommandHandler_1_1MembersInjector;
	}

	@Override
	public SGCommandHandler_1_1 get() {
		return MembersInjectors.injectMembers(this.sGCommandHandler_1_1MembersInjector, new SGCommandHandler_1_1());
	}

	public static Factory<SGCommandHandler_1_1> create(MembersInjector<SGCommandHandler_1_1> sGCommandHandler_1_1MembersInjector)
	{
		return new SGCommandHandler_1_1_Factory(sGCommandHandler_1_1MembersInjector);
	}
}
