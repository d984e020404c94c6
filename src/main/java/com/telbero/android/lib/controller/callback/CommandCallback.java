package com.telbero.android.lib.controller.callback;

/**
 * Told when a command collection (the cached boot commands) has been run.
 */
public interface CommandCallback {

    /**
     * The commands of the collection have all been performed.
     */
    void onCommandsExecuted();
}
