/*
 * Hands out SGCommandHandler_4_0 instances through Dagger's Factory interface: get() builds each
 * one with the no-argument constructor and runs the stored members injector on it, so callers
 * receive a handler whose injected fields are already set.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SGCommandHandler_4_0_Factory implements Factory<SGCommandHandler_4_0> {
    private final MembersInjector<SGCommandHandler_4_0> sGCommandHandler_4_0MembersInjector;

    public SGCommandHandler_4_0_Factory(MembersInjector<SGCommandHandler_4_0> sGCommandHandler_4_0MembersInjector) {
        // Checked only when assertions are enabled; without them a null injector is stored as is.
        assert sGCommandHandler_4_0MembersInjector != null;
        this.sGCommandHandler_4_0MembersInjector = sGCommandHandler_4_0MembersInjector;
    }

    @Override
    public final SGCommandHandler_4_0 get() {
        // No caching: every call yields a new, separately injected handler.
        return MembersInjectors.injectMembers(this.sGCommandHandler_4_0MembersInjector, new SGCommandHandler_4_0());
    }

    /**
     * Static shorthand for the constructor.
     */
    public static Factory<SGCommandHandler_4_0> create(MembersInjector<SGCommandHandler_4_0> sGCommandHandler_4_0MembersInjector) {
        return new SGCommandHandler_4_0_Factory(sGCommandHandler_4_0MembersInjector);
    }
}
