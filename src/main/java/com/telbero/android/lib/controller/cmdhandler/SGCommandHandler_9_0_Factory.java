package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory that builds an SGCommandHandler_9_0 with its no-argument constructor and then fills its injected
 * fields through the members injector. Each call returns a new handler.
 */
public final class SGCommandHandler_9_0_Factory implements Factory<SGCommandHandler_9_0> {
    private final MembersInjector<SGCommandHandler_9_0> sGCommandHandler_9_0MembersInjector;

    public SGCommandHandler_9_0_Factory(MembersInjector<SGCommandHandler_9_0> sGCommandHandler_9_0MembersInjector) {
        // Checked only when assertions are enabled; otherwise a null injector fails on the first
        // get().
        assert sGCommandHandler_9_0MembersInjector != null;
        this.sGCommandHandler_9_0MembersInjector = sGCommandHandler_9_0MembersInjector;
    }

    @Override
    public final SGCommandHandler_9_0 get() {
        // Each call builds a new handler and fills its fields before returning it, so callers
        // never get one with unset dependencies.
        return MembersInjectors.injectMembers(this.sGCommandHandler_9_0MembersInjector, new SGCommandHandler_9_0());
    }

    public static Factory<SGCommandHandler_9_0> create(MembersInjector<SGCommandHandler_9_0> sGCommandHandler_9_0MembersInjector) {
        return new SGCommandHandler_9_0_Factory(sGCommandHandler_9_0MembersInjector);
    }
}
