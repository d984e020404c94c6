package com.telbero.android.lib.core.request.apiconnection.new_engine.startup;

import com.telbero.android.lib.controller.activity.ActivityLauncher;

/**
 * Listens to an {@link Engine} and starts it only once
 */
public final class StartOnceListener implements ReadyListener {

    private ActivityLauncher activityLauncher;
    private DialogContext dialogContext;

    boolean started = false;
    Engine engine;

    /**
     * Constructs a StartOnceListener.
     *
     * @param activityLauncher The ActivityLauncher used to display the error dialog on
     * @param dialogContext The context the error dialog is built with
     */
    public StartOnceListener(ActivityLauncher activityLauncher, DialogContext dialogContext) {
        this.activityLauncher = activityLauncher;
        this.dialogContext = dialogContext;
    }

    /**
     * Once this method is called, the passed Engine is stored, and started
     *
     * @param engine The engine to start
     */
    @Override
    public final void onReady(Engine engine) {
        // Guards against starting the engine twice when onReady is delivered more than once.
        if (!started) {
            // The engine is stored before the dialog is posted, so the dialog's OK button can find
            // it.
            this.engine = engine;

            this.activityLauncher
                    .runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            dialogContext.showErrorDialog(StartOnceListener.this);
                        }
                    });

            // start() runs immediately on the calling thread, while the dialog is only queued for
            // the UI thread.
            this.engine.start();
            this.started = true;
        }
    }
}
