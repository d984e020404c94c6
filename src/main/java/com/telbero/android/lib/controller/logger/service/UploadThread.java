/*
 * Pairs the upload worker with a HandlerThread that starts only on first use. The lock makes
 * concurrent callers start the thread and create its handler only once. After that, callers post
 * work through the handler.
 */
package com.telbero.android.lib.controller.logger.service;

import android.os.Handler;
import android.os.HandlerThread;

class UploadThread {
    private static final String TAG = UploadThread.class.getSimpleName();
    Handler handler;
    private final Object lock = new Object();
    final HandlerThread thread;
    final LogUploadWorker uploader;

    UploadThread(LogUploadWorker logUploadWorker) {
        this.uploader = logUploadWorker;
        this.thread = new HandlerThread(TAG, 1);
    }

    void ensureStarted() {
        synchronized (this.lock) {
            if (!this.thread.isAlive()) {
                this.thread.start();
                // getLooper blocks until the newly started thread has prepared its looper, so the
                // handler is always bound to a live looper.
                this.handler = new Handler(this.thread.getLooper());
            }
        }
    }
}
