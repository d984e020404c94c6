package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Fabric's {@code PriorityThreadPoolExecutor} (not served as a jar): a small pool.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    private PriorityThreadPoolExecutor() {
        super(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), runnable -> {
            Thread thread = new Thread(runnable, "Fabric");
            thread.setDaemon(true);
            return thread;
        });
        allowCoreThreadTimeOut(true);
    }

    public static PriorityThreadPoolExecutor create() {
        return new PriorityThreadPoolExecutor();
    }
}
