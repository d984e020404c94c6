/*
 * A started-only service that owns one UploadThread and its LogUploadWorker. It listens on the
 * ConfigStore bus for upload configurations, log entries and app notifications. Each handler
 * starts the thread lazily and posts its work to that thread's handler, so the worker's queue and
 * scheduler field are changed on that thread. A new configuration replaces the upload schedule,
 * log entries are queued, and moving to the background triggers an immediate upload. onDestroy
 * unregisters from the bus and quits the thread.
 */
package com.telbero.android.lib.controller.logger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.config.NotificationEvent;
import com.telbero.android.lib.config.NotificationType;
import com.telbero.android.lib.controller.logger.LogBuffer;
import com.telbero.android.lib.controller.logger.LogEntry;
import com.telbero.android.lib.controller.logger.LogEntryEvent;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.storage.LogChunkStore;
import com.telbero.android.lib.controller.logger.upload.FileUploader;
import com.telbero.android.lib.controller.logger.upload.UploadConfig;
import com.telbero.android.lib.controller.logger.upload.UploadConfigEvent;
import com.telbero.android.lib.controller.logger.upload.UploadScheduler;
import com.telbero.android.lib.controller.logger.upload.UploadTrigger;
import com.telbero.android.lib.util.DelayedRunner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public class SGLoggingService extends Service {
    private static final String TAG = SGLoggingService.class.getSimpleName();
    private ConfigStore eventBus;
    protected UploadThread uploadThread;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused with an AssertionError, so clients must use startService.
        throw new AssertionError("This operation is not supported. Use startService instead.");
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "Starting closing procedure...");
        // Unregistering first keeps new bus events from reaching the handlers before the thread is
        // told to quit.
        this.eventBus.unregister(this);
        // quitSafely lets messages that are already due run and then stops the looper. Delayed
        // messages due later are dropped.
        this.uploadThread.thread.quitSafely();
        super.onDestroy();
        Logger.info(TAG, "Service successfully stopped.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "Starting the service...");
        // A repeated start keeps the running worker, thread and bus registration (registering
        // twice on the bus throws).
        if (this.uploadThread != null) {
            return START_NOT_STICKY;
        }
        this.eventBus = SGAbstractApplication.getInstance().configStore;
        LogChunkStore logChunkStore = new LogChunkStore("SgLibDebugLogChunk", this);
        GzipLogStore gzipLogStore = new GzipLogStore("SGLibGzippedLog", this);
        // Each service start builds a fresh buffer and uploader that live only as long as this
        // worker.
        LogUploadWorker logUploadWorker = new LogUploadWorker(new LogBuffer(), logChunkStore, gzipLogStore, new FileUploader());
        // The thread is created here but not started. The first handled event starts it through
        // ensureStarted.
        this.uploadThread = new UploadThread(logUploadWorker);
        // Registration comes after uploadThread is assigned, so no bus handler can run while the
        // field is still null.
        this.eventBus.register(this);
        Logger.info(TAG, "Service successfully started.");
        // START_NOT_STICKY, so the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleIncomingUploadConfig(UploadConfigEvent uploadConfigEvent) {
        UploadConfig uploadConfig = uploadConfigEvent.config;
        UploadThread uploadThread = this.uploadThread;
        // The handler exists only after the thread has started, so ensureStarted must come before
        // any post.
        uploadThread.ensureStarted();
        uploadThread.handler.post(new Runnable() {
            @Override
            public final void run() {
                LogUploadWorker logUploadWorker = uploadThread.uploader;
                // A new scheduler with its own runner replaces any earlier one, whose timer is
                // cancelled so that only the new setting's timer runs.
                if (logUploadWorker.scheduler != null) logUploadWorker.scheduler.runner.cancel();
                // Each configuration gets its own DelayedRunner.
                UploadScheduler scheduler = new UploadScheduler(uploadConfig, new DelayedRunner());
                // Scheduled uploads call back into this same worker through the trigger.
                scheduler.trigger = logUploadWorker;
                logUploadWorker.scheduler = scheduler;
                scheduler.schedule();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleIncomingLogEntryEvent(LogEntryEvent logEntryEvent) {
        LogEntry logEntry = logEntryEvent.entry;
        UploadThread uploadThread = this.uploadThread;
        uploadThread.ensureStarted();
        uploadThread.handler.post(new Runnable() {
            @Override
            public final void run() {
                // Appending runs on the upload thread, the same thread on which flushBuffer drains
                // the queue during a backgrounding upload.
                uploadThread.uploader.entries.add(logEntry);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleIncomingNotificationEvent(NotificationEvent notificationEvent) {
        // Every other notification type is ignored.
        if (notificationEvent.type == NotificationType.APPLICATION_DID_ENTER_BACKGROUND) {
            UploadThread uploadThread = this.uploadThread;
            uploadThread.ensureStarted();
            uploadThread.handler.post(new Runnable() {
                @Override
                public final void run() {
                    LogUploadWorker logUploadWorker = uploadThread.uploader;
                    // With a scheduler, its trigger is used, which is this worker since the
                    // configuration handler sets it. Without one, the worker is called directly.
                    // Either way the scheduler's eventCount, pending flag and timer are left
                    // untouched.
                    UploadTrigger uploadTrigger = logUploadWorker.scheduler != null ? logUploadWorker.scheduler.trigger : logUploadWorker;
                    // A scheduler whose trigger was never set makes this throw a
                    // NullPointerException instead of uploading.
                    Objects.requireNonNull(uploadTrigger);
                    uploadTrigger.onUploadTriggered("Backgrounding");
                }
            });
        }
    }
}
