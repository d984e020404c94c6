package com.telbero.android.lib.controller.lifecycle;

/**
 * Told when the app goes to the background and comes back.
 */
public interface LifecycleListener {

    /**
     * Called on leaving the foreground; onResumed follows on return.
     */
    void onPaused();

    void onResumed();
}
