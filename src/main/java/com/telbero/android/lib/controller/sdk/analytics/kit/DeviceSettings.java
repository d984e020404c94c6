/*
 * Tags Crashlytics crash reports with build, config and device details as soon as an instance is
 * constructed. It also serves the analytics interface by updating the device id key and appending
 * log lines.
 */
package com.telbero.android.lib.controller.sdk.analytics.kit;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig;

public final class DeviceSettings implements DeepLinkConfig {

    @Override
    public final void setDeviceId(String deviceId) {
        Crashlytics.setString("deviceId", deviceId);
    }

    @Override
    public final void setValue(String value) {
        Crashlytics.log(value);
    }

    public DeviceSettings() {
        Crashlytics.setString("apiUrl", AppConfig.apiUrl);
        Crashlytics.setString("appIdentifier", AppConfig.appIdentifier);
        Crashlytics.setString("libVersion", "2.0");
        Crashlytics.setString("codebase", AppConfig.codebase);
        Crashlytics.setString("deviceType", AppConfig.getDeviceType());
        Crashlytics.setString("deviceName", Build.MODEL);
        Crashlytics.setString("deviceManufacturer", Build.MANUFACTURER);

        // The deviceId key is only written here when the config already holds an id; otherwise it
        // stays unset until setDeviceId supplies one.
        String devID = AppConfig.deviceId;
        if (devID != null) {
            Crashlytics.setString("deviceId", devID);
        }
    }
}
