/*
 * Turns an UploadConfig into a repeating upload timer on a DelayedRunner. The configuration's
 * values are clamped to minimums. Each tick calls the trigger with no reason, resets the event
 * count, marks the scheduler pending and restarts the timer.
 */
package com.telbero.android.lib.controller.logger.upload;

import com.telbero.android.lib.util.DelayedRunner;

import java.util.Objects;

public class UploadScheduler {
    private static final String TAG = UploadScheduler.class.getSimpleName();
    private final UploadConfig config;
    public int countInterval;
    public int eventCount;
    public boolean pending;
    public final DelayedRunner runner;
    private long timeInterval;
    public String[] tags;
    public UploadTrigger trigger;

    public UploadScheduler(UploadConfig config, DelayedRunner runner) {
        Objects.requireNonNull(config);
        Objects.requireNonNull(runner);
        this.config = config;
        this.runner = runner;
        // The count interval is at least 500, so a configured 100 becomes 500. The time interval
        // is at least 30000 ms, so 10 seconds (10000 ms) becomes 30000 ms, while 60 seconds stays
        // 60000 ms.
        this.countInterval = Math.max(500, this.config.countInterval);
        // The seconds are widened before multiplying, so very large values do not overflow.
        this.timeInterval = Math.max(30000L, this.config.timeIntervalSeconds * 1000L);
        // Missing tags become an empty array, so later readers never see null.
        this.tags = this.config.tags != null ? this.config.tags : new String[0];
    }

    public void triggerUpload(String reason) {
        // The trigger runs first. If it throws, the count, pending flag and timer are not reset.
        this.trigger.onUploadTriggered(reason);
        this.eventCount = 0;
        this.pending = true;
        this.runner.cancel();
        // Rescheduling restarts the wait, so the next timed upload comes a full interval after
        // this one.
        schedule();
    }

    // Restarts the runner so that an upload is triggered after every time interval.
    public void schedule() {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                // Timed uploads pass a null reason. The worker copies it into the uploader's
                // state, where hasReason is then false, so those uploads go out with empty
                // descriptions.
                UploadScheduler.this.triggerUpload(null);
            }
        };
        // The interval is stored on the runner before the post, because nextRunTime is read from
        // the same runner when the task is posted.
        runner.interval = this.timeInterval;
        runner.cancel();
        runner.running = true;
        DelayedRunner.RepeatingTask repeatingTask = runner.new RepeatingTask(task);
        // The runner is passed as the Handler token, so removing callbacks by that token drops
        // this task.
        runner.handler.postAtTime(repeatingTask, runner, runner.nextRunTime());
    }

    @Override
    public String toString() {
        return super.toString() + " with time interval: " + this.timeInterval + ", count interval: " + this.countInterval + " and tags: " + this.tags;
    }
}
