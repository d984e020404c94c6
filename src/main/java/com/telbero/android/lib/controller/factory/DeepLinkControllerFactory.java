/*
 * Dagger factory that gives out DeviceIdHandler instances: create() wraps the DeepLinkConfig
 * provider, and each get() builds a new handler from that provider.
 */
package com.telbero.android.lib.controller.factory;

import dagger.internal.Factory;

import com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig;

public final class DeepLinkControllerFactory implements Factory<DeviceIdHandler> {
    private final javax.inject.Provider<DeepLinkConfig> deepLinkConfigProvider;

    private DeepLinkControllerFactory(javax.inject.Provider<DeepLinkConfig> deepLinkConfigProvider) {
        assert deepLinkConfigProvider != null;
        this.deepLinkConfigProvider = deepLinkConfigProvider;
    }

    public static Factory<DeviceIdHandler> create(javax.inject.Provider<DeepLinkConfig> deepLinkConfigProvider) {
        return new DeepLinkControllerFactory(deepLinkConfigProvider);
    }

    @Override
    public final DeviceIdHandler get() {
        // The provider is asked again at each call, so every handler gets whatever config the
        // provider returns at that moment.
        return new DeviceIdHandler(this.deepLinkConfigProvider.get());
    }
}
