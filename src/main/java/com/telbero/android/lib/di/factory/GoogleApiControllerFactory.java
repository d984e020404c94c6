/*
 * Answers requests for the GoogleApiConnectionRequester interface with a concrete
 * GoogleApiConnector that wraps a GoogleApiClient from the injected provider. Callers depend only
 * on the interface, so the concrete connector is chosen at this single point.
 */
package com.telbero.android.lib.di.factory;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionRequester;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnector;

import javax.inject.Provider;

public final class GoogleApiControllerFactory implements Factory<GoogleApiConnectionRequester> {
    private final GoogleApiModule module;
    private final Provider<GoogleApiClient> googleApiClientProvider;

    private GoogleApiControllerFactory(GoogleApiModule module, Provider<GoogleApiClient> googleApiClientProvider) {
        assert module != null;
        this.module = module;
        assert googleApiClientProvider != null;
        this.googleApiClientProvider = googleApiClientProvider;
    }

    @Override
    public GoogleApiConnectionRequester get() {
        // The client provider is queried on each call. When it is GoogleApiClientFactory, every
        // connector receives its own newly built client rather than a shared one.
        return Preconditions.checkNotNull(
                new GoogleApiConnector(googleApiClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoogleApiConnectionRequester> create(GoogleApiModule module, Provider<GoogleApiClient> googleApiClientProvider) {
        return new GoogleApiControllerFactory(module, googleApiClientProvider);
    }
}
