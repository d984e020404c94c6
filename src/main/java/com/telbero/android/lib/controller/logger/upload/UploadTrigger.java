package com.telbero.android.lib.controller.logger.upload;

/**
 * Something that uploads the debug log when asked; {@code reason} labels the upload (null for a
 * timer-triggered one).
 */
public interface UploadTrigger {
    /**
     * Called by triggerUpload before the event count and timer are reset.
     */
    void onUploadTriggered(String reason);
}
