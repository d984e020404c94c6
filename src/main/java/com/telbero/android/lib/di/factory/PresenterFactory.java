/*
 * Builds a FlowController from a GoogleApiConnectionRequester and an ActionController, both taken
 * from injected providers. Each get() call constructs a new FlowController from what each provider
 * returns at that moment, passing the requester first and the action controller second. Only the
 * requester's interface type appears here, so any implementation can be supplied, such as the
 * GoogleApiConnector from GoogleApiControllerFactory.
 */
package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionRequester;
import com.telbero.android.lib.controller.location.FlowController;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FlowController> {
    private final ControllerModule module;
    private final Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider;
    private final Provider<ActionController> actionControllerProvider;

    private PresenterFactory(ControllerModule module,
            Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider, Provider<ActionController> actionControllerProvider) {
        // Assertions run only when enabled in the JVM, so a null provider otherwise surfaces as
        // NullPointerException in get().
        assert module != null;
        this.module = module;
        assert googleApiConnectionRequesterProvider != null;
        this.googleApiConnectionRequesterProvider = googleApiConnectionRequesterProvider;
        assert actionControllerProvider != null;
        this.actionControllerProvider = actionControllerProvider;
    }

    @Override
    public FlowController get() {
        return Preconditions.checkNotNull(
                new FlowController(googleApiConnectionRequesterProvider.get(), actionControllerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FlowController> create(ControllerModule module, Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider, Provider<ActionController> actionControllerProvider) {
        return new PresenterFactory(module, googleApiConnectionRequesterProvider, actionControllerProvider);
    }
}
