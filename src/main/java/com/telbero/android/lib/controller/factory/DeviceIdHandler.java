package com.telbero.android.lib.controller.factory;

import com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig;

/**
 * Hands a new device id to the crash report settings.
 */
public final class DeviceIdHandler {

    private final DeepLinkConfig config;

    public DeviceIdHandler(DeepLinkConfig config) {
        this.config = config;
    }

    /**
     * The id is passed on unchanged, with no check here for null or empty.
     */
    public void updateDeviceId(String deviceId) {
        config.setDeviceId(deviceId);
    }
}
