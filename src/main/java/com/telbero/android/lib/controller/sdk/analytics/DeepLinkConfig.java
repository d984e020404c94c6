package com.telbero.android.lib.controller.sdk.analytics;

/**
 * Sets the values the crash reports carry (implemented by the kit's DeviceSettings over Crashlytics).
 */
public interface DeepLinkConfig {

    void setDeviceId(String deviceId);

    /**
     * DeviceSettings appends the value to the crash log rather than setting a key.
     */
    void setValue(String value);
}
