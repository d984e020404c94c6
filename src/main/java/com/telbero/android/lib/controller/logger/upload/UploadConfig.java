package com.telbero.android.lib.controller.logger.upload;

/**
 * Debug-log upload setting: upload every {@code timeIntervalSeconds} (floored to 30 s by the
 * scheduler); {@code countInterval} and {@code tags} are carried for count/tag triggers.
 */
public class UploadConfig {
    /**
     * Raw values as received; UploadScheduler applies the 500-event and 30-second minimums.
     */
    public int countInterval;
    public int timeIntervalSeconds;
    public String[] tags;

    public UploadConfig(int countInterval, int timeIntervalSeconds, String[] tags) {
        this.countInterval = countInterval;
        this.timeIntervalSeconds = timeIntervalSeconds;
        this.tags = tags;
    }
}
