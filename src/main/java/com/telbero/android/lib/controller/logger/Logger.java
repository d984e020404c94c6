package com.telbero.android.lib.controller.logger;

import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.logger.upload.UploadConfig;
import com.telbero.android.lib.controller.logger.upload.UploadConfigEvent;

/**
 * The log facade as the app graph provides it: the static calls are {@link Logger2}'s; an instance,
 * built from the app's config store, posts debug-log settings to the logging service.
 */
public class Logger extends Logger2 {
    final ConfigStore configStore;

    public Logger(ConfigStore configStore) {
        this.configStore = configStore;
    }

    /**
     * Sets the periodic debug-log upload: every {@code timeIntervalSeconds} (at least 30 s); the
     * service replaces any earlier setting.
     */
    public void configureUpload(int timeIntervalSeconds, int countInterval, String[] tags) {
        configStore.post(new UploadConfigEvent(new UploadConfig(countInterval, timeIntervalSeconds, tags)));
    }
}
