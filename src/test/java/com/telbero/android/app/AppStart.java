package com.telbero.android.app;

import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.backend.BackendStandIn;
import com.telbero.backend.ReportEndpoints;

import java.io.Closeable;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, for tests: the backend stand-in on a loopback port, the API setting
 * pointed at it, the launcher activity launched with Robolectric (the manifest's application runs
 * first) and the main looper run until the boot is done.
 */
public final class AppStart implements Closeable {

    /**
     * Also bounds idle() and await().
     */
    private static final long BOOT_TIMEOUT_MS = 15000;

    /** How long the app must stay quiet (no new posts to the backend) for {@link #idle()}. */
    private static final long QUIET_MS = 500;

    public final BackendStandIn backend;

    /** The stand-in's report endpoints (error reports, log uploads). */
    public final ReportEndpoints reports;

    public ActivityController<AppContainer> controller;

    public AppContainer activity;

    private AppStart(BackendStandIn backend, ReportEndpoints reports) {
        this.backend = backend;
        this.reports = reports;
    }

    public static AppStart launch() throws IOException {
        return launch(backend -> { });
    }

    /**
     * Starts the stand-in, lets the caller set its answers, then starts the app on it.
     */
    public static AppStart launch(Consumer<BackendStandIn> beforeStart) throws IOException {
        BackendStandIn backend = BackendStandIn.start();
        ReportEndpoints reports = ReportEndpoints.install(backend);
        beforeStart.accept(backend);
        // Must be set before the activity is built, since the launch posts appStart to this URL.
        AppConfig.apiUrl = backend.apiUrl();
        AppStart app = new AppStart(backend, reports);
        app.startActivity(true);
        return app;
    }

    private void startActivity(boolean waitForBoot) {
        // Counted first so that a second start waits for a new appStart, not the one already
        // received.
        int starts = backend.received("appStart").size();
        controller = Robolectric.buildActivity(AppContainer.class).setup();
        activity = controller.get();
        if (waitForBoot) {
            idleUntil(() -> backend.received("appStart").size() > starts, BOOT_TIMEOUT_MS);
            // Then lets the posts that follow the boot, such as getPage, finish.
            idle();
        }
    }

    /**
     * Runs the main looper (and lets the app's clock go on) until the app is quiet: no new post
     * to the backend for a while.
     */
    public void idle() {
        // Bounded so an app that never stops posting still returns.
        long deadline = System.currentTimeMillis() + BOOT_TIMEOUT_MS;
        int posts = backend.posts();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() < deadline) {
            step();
            // A busy looper also restarts the quiet window. At about 10 ms a step, 500 ms of quiet
            // is roughly 50 steps, and the app's clock moves about as far.
            if (backend.posts() != posts || !shadowOf(Looper.getMainLooper()).isIdle()) {
                posts = backend.posts();
                quietSince = System.currentTimeMillis();
            }
        }
        // One more step runs whatever the last post queued.
        step();
    }

    /**
     * Runs the main looper until the condition holds or the time is up; returns the condition.
     */
    public boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only between steps; a condition that already holds returns
            // true.
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            step();
        }
        step();
        return true;
    }

    /**
     * Runs the main looper (its clock stays) until the condition holds; fails after 15 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Uses idle() rather than step(), so the looper's clock does not advance.
        long deadline = System.currentTimeMillis() + BOOT_TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs a command collection of that version as the server's (from null) or a page's.
     */
    @SafeVarargs
    public static void run(String version, SGWebView from, Map<String, Object>... commands) {
        SGCommandHandler.getInstance().performCommandsFromCommandCollection(map("ver", version, "cmds", Arrays.asList(commands)), from);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Ends the activity and starts the launcher again on the same backend (a second start).
     */
    public void restart() {
        restart(true);
    }

    /**
     * A second start; without waiting for its boot the caller idles the looper itself.
     */
    public void restart(boolean waitForBoot) {
        // The old activity is fully destroyed before the new one is built.
        controller.pause().stop().destroy();
        startActivity(waitForBoot);
    }

    /**
     * Lets the requests in flight finish (so nothing of this app reaches the next test's), then
     * ends the activity and stops the stand-in.
     */
    @Override
    public void close() {
        try {
            idle();
            // A test may already have destroyed the activity; destroying it twice is avoided.
            if (controller != null && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } finally {
            backend.close();
        }
    }
}
