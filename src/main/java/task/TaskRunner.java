package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, one after the other (on its one worker thread).
 */
public class TaskRunner {

    /**
     * One thread, so tasks run in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Stops the thread once the submitted tasks have run. */
    public void shutdown() {
        // Does not wait; tasks already submitted still run, and new ones are refused.
        executor.shutdown();
    }
}
