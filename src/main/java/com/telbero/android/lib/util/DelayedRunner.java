package com.telbero.android.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A timer on the handler of the thread that creates it. Tasks are posted with the runner itself as
 * token, so {@link #cancel()} removes exactly this runner's callbacks.
 */
public class DelayedRunner {
    public long interval;
    public boolean running;
    public final Handler handler;

    public DelayedRunner() {
        // A thread without a looper falls back to the main looper, so the tasks then run on the
        // main thread.
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void cancel() {
        running = false;
        // Removes everything posted with this runner as token, including a queued RepeatingTask.
        // Callbacks posted without the token are not removed.
        handler.removeCallbacksAndMessages(this);
    }

    /** Uptime at which the next run is due: now plus the interval. */
    public long nextRunTime() {
        // Uptime pauses during deep sleep. With an interval of 1000 at uptime 5000, the result is
        // 6000.
        return SystemClock.uptimeMillis() + interval;
    }

    /**
     * Runs the task every interval while the runner is running: the next run is posted before the
     * task runs, so a task that re-arms the runner (cancel + post) replaces it.
     */
    public class RepeatingTask implements Runnable {
        private final Runnable task;

        public RepeatingTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Nothing here sets running to true; the caller must set it before posting the first
            // run.
            if (!running) {
                return;
            }
            // The next run is timed from when this run starts, so a task's own duration does not
            // push later runs back.
            handler.postAtTime(this, DelayedRunner.this, nextRunTime());
            task.run();
        }
    }
}
