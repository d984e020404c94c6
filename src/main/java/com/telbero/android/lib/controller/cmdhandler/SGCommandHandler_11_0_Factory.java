package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory that builds an SGCommandHandler_11_0 with its no-argument constructor and then fills its injected
 * fields through the members injector. Each call returns a new handler.
 */
public final class SGCommandHandler_11_0_Factory implements Factory<SGCommandHandler_11_0> {
    private final MembersInjector<SGCommandHandler_11_0> sGCommandHandler_11_0MembersInjector;

    public SGCommandHandler_11_0_Factory(MembersInjector<SGCommandHandler_11_0> sGCommandHandler_11_0MembersInjector) {
        // The assert runs only when assertions are enabled; otherwise a null injector is stored
        // and fails later, in get().
        assert sGCommandHandler_11_0MembersInjector != null;
        this.sGCommandHandler_11_0MembersInjector = sGCommandHandler_11_0MembersInjector;
    }

    @Override
    public final SGCommandHandler_11_0 get() {
        // Fields are injected after construction, so the constructor must not use any injected
        // field because they are all still null there.
        return MembersInjectors.injectMembers(this.sGCommandHandler_11_0MembersInjector, new SGCommandHandler_11_0());
    }

    public static Factory<SGCommandHandler_11_0> create(MembersInjector<SGCommandHandler_11_0> sGCommandHandler_11_0MembersInjector) {
        return new SGCommandHandler_11_0_Factory(sGCommandHandler_11_0MembersInjector);
    }
}
