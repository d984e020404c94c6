/*
 * Dagger factory for SGCommandHandler_2_0. On every get call it constructs a new handler with the
 * no-argument constructor, lets the members injector set its injected fields, and returns it.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SGCommandHandler_2_0_Factory implements Factory<SGCommandHandler_2_0> {
    
    private final MembersInjector<SGCommandHandler_2_0> sGCommandHandler_2_0MembersInjector;
    
    public SGCommandHandler_2_0_Factory(
            MembersInjector<SGCommandHandler_2_0> sGCommandHandler_2_0MembersInjector) {
        // The null check is enforced only when Java assertions are enabled.
        assert sGCommandHandler_2_0MembersInjector != null;
        this.sGCommandHandler_2_0MembersInjector = sGCommandHandler_2_0MembersInjector;
    }
    
    @Override
    public final SGCommandHandler_2_0 get() {
        return MembersInjectors.injectMembers(sGCommandHandler_2_0MembersInjector, new SGCommandHandler_2_0());
    }
    
    public static Factory<SGCommandHandler_2_0> create(
            MembersInjector<SGCommandHandler_2_0> sGCommandHandler_2_0MembersInjector) {
        return new SGCommandHandler_2_0_Factory(sGCommandHandler_2_0MembersInjector);
    }
}
