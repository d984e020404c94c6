package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory that builds an SGCommandHandler_10_0 with its no-argument constructor and then fills its injected
 * fields through the members injector. Each call returns a new handler.
 */
public final class SGCommandHandler_10_0_Factory implements Factory<SGCommandHandler_10_0> {
    private final MembersInjector<SGCommandHandler_10_0> sGCommandHandler_10_0MembersInjector;

    public SGCommandHandler_10_0_Factory(MembersInjector<SGCommandHandler_10_0> sGCommandHandler_10_0MembersInjector) {
        // The assert runs only when assertions are enabled; otherwise a null injector is stored
        // and fails later, in get().
        assert sGCommandHandler_10_0MembersInjector != null;
        this.sGCommandHandler_10_0MembersInjector = sGCommandHandler_10_0MembersInjector;
    }

    @Override
    public final SGCommandHandler_10_0 get() {
        // Fields are injected after construction, so the constructor must not use any injected
        // field because they are all still null there.
        return MembersInjectors.injectMembers(this.sGCommandHandler_10_0MembersInjector, new SGCommandHandler_10_0());
    }

    public static Factory<SGCommandHandler_10_0> create(MembersInjector<SGCommandHandler_10_0> sGCommandHandler_10_0MembersInjector) {
        return new SGCommandHandler_10_0_Factory(sGCommandHandler_10_0MembersInjector);
    }
}
