/*
 * Dagger factory for SGCommandHandler_1_2. Each get call creates a fresh handler with the
 * no-argument constructor and passes it to the members injector, which fills its injected fields
 * before the handler is returned.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SGCommandHandler_1_2_Factory implements Factory<SGCommandHandler_1_2> {
    
    private final MembersInjector<SGCommandHandler_1_2> sGCommandHandler_1_2MembersInjector;
    
    public SGCommandHandler_1_2_Factory(
            MembersInjector<SGCommandHandler_1_2> sGCommandHandler_1_2MembersInjector) {
        // This null check runs only when Java assertions are enabled.
        assert sGCommandHandler_1_2MembersInjector != null;
        this.sGCommandHandler_1_2MembersInjector = sGCommandHandler_1_2MembersInjector;
    }
    
    @Override
    public final SGCommandHandler_1_2 get() {
        return MembersInjectors.injectMembers(sGCommandHandler_1_2MembersInjector, new SGCommandHandler_1_2());
    }
    
    public static Factory<SGCommandHandler_1_2> create(
            MembersInjector<SGCommandHandler_1_2> sGCommandHandler_1_2MembersInjector) {
        return new SGCommandHandler_1_2_Factory(sGCommandHandler_1_2MembersInjector);
    }
}
