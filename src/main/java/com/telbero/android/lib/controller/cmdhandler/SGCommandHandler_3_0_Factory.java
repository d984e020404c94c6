/*
 * Dagger factory for SGCommandHandler_3_0. Every get call makes a new handler through the
 * no-argument constructor and runs it through the members injector, which sets its injected fields
 * before it is returned.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SGCommandHandler_3_0_Factory implements Factory<SGCommandHandler_3_0> {
    
    private final MembersInjector<SGCommandHandler_3_0> sGCommandHandler_3_0MembersInjector;
    
    public SGCommandHandler_3_0_Factory(
            MembersInjector<SGCommandHandler_3_0> sGCommandHandler_3_0MembersInjector) {
        // This null check is active only when Java assertions are enabled.
        assert sGCommandHandler_3_0MembersInjector != null;
        this.sGCommandHandler_3_0MembersInjector = sGCommandHandler_3_0MembersInjector;
    }
    
    @Override
    public final SGCommandHandler_3_0 get() {
        return MembersInjectors.injectMembers(sGCommandHandler_3_0MembersInjector, new SGCommandHandler_3_0());
    }
    
    public static Factory<SGCommandHandler_3_0> create(
            MembersInjector<SGCommandHandler_3_0> sGCommandHandler_3_0MembersInjector) {
        return new SGCommandHandler_3_0_Factory(sGCommandHandler_3_0MembersInjector);
    }
}
