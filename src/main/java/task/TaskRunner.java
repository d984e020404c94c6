package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks off the main thread, one after the other.
 */
public class TaskRunner {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> execute(Runnable task) {
        return executor.submit(task);
    }

    /** Stops the thread once the submitted tasks have run. */
    public void shutdown() {
        executor.shutdown();
    }
}
