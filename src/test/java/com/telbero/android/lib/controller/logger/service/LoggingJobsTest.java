/*
 * Checks the app's logging service end to end. Lines written through Logger are collected into
 * files under sglog, uploaded to the report endpoints on backgrounding or on a timer, and kept on
 * disk when an upload fails. Each test launches the app, builds SGLoggingService from the start
 * intent the app issued, and destroys it afterwards. Work is posted from a worker thread, and the
 * test then queues a marker on the service's upload thread, so assertions only run after all
 * earlier upload work. Two more tests check error and log reports at the backend and timing
 * metrics in Answers.
 */
package com.telbero.android.lib.controller.logger.service;

import static com.telbero.android.app.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.config.NotificationEvent;
import com.telbero.android.lib.config.NotificationType;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.backend.ReportEndpoints;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

/** Debug-log collection and upload, error/log reports, lifecycle metrics. */
@RunWith(RobolectricTestRunner.class)
public class LoggingJobsTest {
    private AppStart app;
    private ReportEndpoints reports;
    private ServiceController<SGLoggingService> serviceController;
    private SGLoggingService service;

    @Before
    public void start() throws Exception {
        app = AppStart.launch();
        reports = app.reports;
        // the app asked for its logging service; Robolectric creates it as the system would
        serviceController = Robolectric.buildService(SGLoggingService.class, shadowOf(app.activity.getApplication()).getNextStartedService());
        // create() followed by startCommand with flags 0 and start id 1 mirrors how the system
        // starts a requested service.
        service = serviceController.create().startCommand(0, 1).get();
    }

    @After
    public void stop() {
        // The service is destroyed before the app is closed.
        serviceController.destroy();
        app.close();
    }

    @Test
    public void logLinesAreUploadedOnBackgroundingAndFailedArchivesKept() throws Exception {
        offMain(() -> {
            Logger.info("JobTest", "first line");
            Logger.error("JobTest", "it broke", new IllegalStateException("bad state"));
        });
        // Pausing and stopping the activity counts as backgrounding, which triggers the debug-log
        // upload.
        app.controller.pause().stop();
        await(() -> reports.reports("log").size() == 1);
        // await only sees that the upload arrived; the barrier also waits for the work after it,
        // such as deleting the archive.
        barrier();
        ReportEndpoints.Report upload = reports.reports("log").get(0);
        assertEquals("Backgrounding [debug log]", upload.fields.get("errorDescription"));
        assertEquals(AppConfig.appId, upload.fields.get("appId"));
        String log = upload.fileText();
        assertTrue(log, log.contains("I/JobTest: first line") && log.contains("E/JobTest: it broke"));
        assertTrue(log, log.contains("IllegalStateException: bad state"));
        // A successful upload removes its archive, leaving the sglog directory empty.
        assertEquals(0, logFiles().length);

        // The next upload gets an error answer: the count below stays at 1 and the archive stays
        // on disk.
        reports.failNext(500, 1);
        offMain(() -> {
            Logger.info("JobTest", "second line");
            background();
        });
        barrier();
        assertEquals(1, reports.reports("log").size());
        assertEquals(1, logFiles().length);

        // A second backgrounding sends the kept archive and then the new log, which become uploads
        // two and three.
        offMain(LoggingJobsTest::background);
        barrier();
        List<ReportEndpoints.Report> uploads = reports.reports("log");
        assertEquals(3, uploads.size());
        assertTrue(uploads.get(1).fileText().contains("I/JobTest: second line"));
        // The retried archive carries the second line, while the fresh upload is labelled as the
        // following log.
        assertEquals("Backgrounding [following log]", uploads.get(2).fields.get("errorDescription"));
        assertEquals(0, logFiles().length);
    }

    @Test
    public void uploadSettingSchedulesUploadsAndANewSettingReplacesTheOld() throws Exception {
        Logger logger = SGAbstractApplication.getInstance().appComponent.getLogger();
        offMain(() -> {
            Logger.info("JobTest", "timer");
            // With this setting, no upload happens in the first 29 s and one happens at 30 s;
            // timer uploads carry an empty description, unlike backgrounding ones.
            logger.configureUpload(10, 0, null);
        });
        barrier();
        advance(29);
        assertEquals(0, reports.reports("log").size());
        advance(1);
        assertEquals(1, reports.reports("log").size());
        assertEquals("", reports.reports("log").get(0).fields.get("errorDescription"));

        // The new setting replaces the old schedule: after 30 more seconds there is still one
        // upload, and at 60 s the second one comes.
        offMain(() -> logger.configureUpload(60, 0, null));
        barrier();
        advance(30);
        assertEquals(1, reports.reports("log").size());
        advance(30);
        assertEquals(2, reports.reports("log").size());
    }

    @Test
    public void errorAndLogReportsReachTheBackendWithBaseParameters() throws Exception {
        StringBuilder longText = new StringBuilder();
        // Text longer than 1500 characters, so truncation of the description applies.
        while (longText.length() < 1500) {
            longText.append("error text ");
        }
        AppContainer.instance.errorReporter.report(longText.toString());
        AppContainer.instance.errorReporter.log("slow request");
        await(() -> reports.reports("error").size() == 1 && reports.reports("log").size() == 1);
        ReportEndpoints.Report error = reports.reports("error").get(0);
        // The description is cut to its first 1023 characters.
        assertEquals(longText.substring(0, 1023), error.fields.get("errorDescription"));
        assertEquals(AppConfig.appIdentifier, error.fields.get("appIdentifier"));
        assertEquals(AppConfig.getDeviceType(), error.fields.get("deviceType"));
        assertEquals("slow request", reports.reports("log").get(0).fields.get("errorDescription"));
    }

    @Test
    public void appStartAndApiRequestTimingsReachTheAnalyticsSink() {
        List<String> metrics = new ArrayList<>();
        // Iterates a copy, so the loop reads a snapshot of the logged events.
        for (CustomEvent event : new ArrayList<>(Answers.getInstance().logged)) {
            metrics.add(event.getName());
            assertTrue(event.getAttributes().get("value") instanceof Number);
        }
        assertTrue(metrics.toString(), metrics.contains("APP_START"));
        assertTrue(metrics.toString(), metrics.contains("SUCCESSFUL_API_REQUEST"));
    }

    private static void background() {
        SGAbstractApplication.getInstance().configStore.post(new NotificationEvent(NotificationType.APPLICATION_DID_ENTER_BACKGROUND));
    }

    private File[] logFiles() {
        // listFiles returns null when the directory does not exist; that is mapped to an empty
        // array so the count reads 0.
        File[] files = new File(service.getFilesDir(), "sglog").listFiles();
        return files == null ? new File[0] : files;
    }

    /** Advances the app's clock and waits for the upload thread to catch up. */
    private void advance(int seconds) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        barrier();
    }

    /** Waits until the upload thread has done everything posted to it so far. */
    private void barrier() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Started first so that the handler exists before anything is posted to it.
        service.uploadThread.ensureStarted();
        service.uploadThread.handler.post(done::countDown);
        // Fails the test if the upload thread does not reach the marker within 20 s.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    /** Runs off the main thread, where the bus hands events to the service at once and in order. */
    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // join makes the caller wait until the work has been posted.
        thread.join();
    }
}
