/*
 * An event carrying an UploadConfig over the bus. The logging service answers it by building a new
 * upload schedule.
 */
package com.telbero.android.lib.controller.logger.upload;

import com.telbero.android.lib.config.BaseEvent;

public final class UploadConfigEvent extends BaseEvent {
    public final UploadConfig config;

    public UploadConfigEvent(UploadConfig uploadConfig) {
        this.config = uploadConfig;
    }
}
