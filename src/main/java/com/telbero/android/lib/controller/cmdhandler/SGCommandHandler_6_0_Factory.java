/*
 * Supplies SGCommandHandler_6_0 instances: get() creates one with the no-argument constructor and
 * runs the stored members injector on it, so its inherited fields, the tracking hub among them,
 * are set before it is returned.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SGCommandHandler_6_0_Factory implements Factory<SGCommandHandler_6_0> {
    private final MembersInjector<SGCommandHandler_6_0> sGCommandHandler_6_0MembersInjector;

    public SGCommandHandler_6_0_Factory(MembersInjector<SGCommandHandler_6_0> sGCommandHandler_6_0MembersInjector) {
        // Only enforced when assertions are enabled.
        assert sGCommandHandler_6_0MembersInjector != null;
        this.sGCommandHandler_6_0MembersInjector = sGCommandHandler_6_0MembersInjector;
    }

    @Override
    public final SGCommandHandler_6_0 get() {
        // A new handler per call; this factory keeps no instance.
        return MembersInjectors.injectMembers(this.sGCommandHandler_6_0MembersInjector, new SGCommandHandler_6_0());
    }

    public static Factory<SGCommandHandler_6_0> create(MembersInjector<SGCommandHandler_6_0> sGCommandHandler_6_0MembersInjector) {
        return new SGCommandHandler_6_0_Factory(sGCommandHandler_6_0MembersInjector);
    }
}
