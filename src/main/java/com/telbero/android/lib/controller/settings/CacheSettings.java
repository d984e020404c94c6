package com.telbero.android.lib.controller.settings;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.factory.DeviceIdHandler;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.CacheEntry;

public final class CacheSettings {

    public final Cache cache;
    private final DeviceIdHandler deviceHandler;

    public CacheSettings(Cache cache, DeviceIdHandler deviceHandler) {
        this.cache = cache;
        this.deviceHandler = deviceHandler;
    }

    public void saveSetting(String key, String value) {
        // The second argument is the literal text "null", not a null reference, so every setting
        // is stored with that same string value.
        CacheEntry newSetting = new CacheEntry(value, "null", key);
        saveEntry(newSetting);

        // A new device id is also handed to the device id handler and the global config
        if (key.equals("did")) {
            // Runs after the cache write, so the handler and the global config only change once
            // the new id is stored.
            deviceHandler.updateDeviceId(value);
            AppConfig.deviceId = value;
        }
    }

    /**
     * Gets the entry for a key in the cache.
     *
     * @param key The key of the entry to retrieve.
     * @return The entry the cache returns for the given key.
     */
    public final CacheEntry getEntry(String key, String group) {
        // The key and the group together select the entry.
        return cache.getVariable(key, group);
    }

    /**
     * Saves an entry into the cache.
     *
     * @param entry - entry to save in cache.
     */
    public final void saveEntry(CacheEntry entry) {
        // push entry to cache
        cache.putVariable(entry);
    }
}
