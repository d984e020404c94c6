package com.telbero.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.MainController;
import com.telbero.android.lib.controller.SessionManager;
import com.telbero.android.lib.controller.logger.service.SGLoggingService;
import com.telbero.android.lib.controller.navigation.NavigationStack;
import com.telbero.android.lib.controller.view.ViewControllerImpl;
import com.telbero.android.lib.view.custom.SGWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;

/**
 * The started program: the start and its boot, the second start, the back
 * key, memory trim and the exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The cast assumes the activity's view controller is a ViewControllerImpl; any other
     * implementation makes every helper here throw ClassCastException.
     */
    private static NavigationStack pages(AppStart app) {
        return ((ViewControllerImpl) app.activity.viewController).getCurrentStack();
    }

    /** The page the main web view shows, or null before it shows one. */
    private static String shownPage(AppStart app) {
        NavigationStack pages = pages(app);
        // Returning null here, rather than failing, lets idleUntil poll this method before the
        // boot has built a stack or a top container.
        if (pages == null || pages.getTopContainer() == null) {
            return null;
        }
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(pages.getTopContainer().getMainWebView()).getLastLoadDataWithBaseURL();
        // The shadow holds no loadDataWithBaseURL call until the web view has loaded one, hence
        // the second null case.
        return shown == null ? null : shown.data;
    }

    @Test
    public void startRunsTheBootAndShowsTheStartPage() throws Exception {
        try (AppStart app = AppStart.launch()) {
            // A first launch with no cached boot sends exactly one appStart.
            assertEquals(1, app.backend.received("appStart").size());
            String boot = app.activity.cache.getBootApp().commandCollectionString;
            assertTrue(boot, boot.contains("openPage"));
            assertEquals(1, app.backend.received("getPage").size());
            String startPath = (String) app.backend.received("getPage").get(0).p.get("path");
            assertTrue(boot, boot.contains(startPath));
            assertTrue(shownPage(app), shownPage(app).contains("<h1>" + startPath + "</h1>"));
        }
    }

    @Test
    public void secondStartReplaysTheCachedBootFirst() throws Exception {
        try (AppStart app = AppStart.launch()) {
            String startPage = shownPage(app);
            // The next request stalls for longer than the 5000 wait below, so a start page seen
            // within that wait has to come from the cached boot and page cache.
            app.backend.stallNext(6000, 1);
            AppConfig.deviceId = null;  // the second start takes the device id from the stored setting
            app.restart(false);
            // the cached boot shows the start page (from the page cache) while appStart is pending
            boolean shown = app.idleUntil(() -> startPage.equals(shownPage(app)), 5000);
            assertTrue("shown " + shownPage(app) + ", sent " + app.backend.received() + ", posts " + app.backend.posts(), shown);
            assertEquals(1, app.backend.received("appStart").size());
            // The stalled appStart is counted only once its answer is done, so the count stays at
            // 1 until the stall ends.
            assertTrue(app.idleUntil(() -> app.backend.received("appStart").size() == 2, 10000));
            assertEquals("device-1", app.backend.received("appStart").get(1).httpHeaders.get("sg-device-id"));
            app.idle();
            // the server knows that boot (lastIdentifier): the start page is shown once
            assertEquals(1, pages(app).size());
        }
    }

    @Test
    public void secondStartShowsTheCachedStartPageWhenTheBackendFails() throws Exception {
        try (AppStart app = AppStart.launch()) {
            String startPage = shownPage(app);
            // Failing backend requests leave the cached boot as the only source of the start page.
            app.backend.failNext(500, 3);
            app.restart(false);
            assertTrue(app.idleUntil(() -> startPage.equals(shownPage(app)), 5000));
            // the engine tries again and gets its boot once the backend answers
            assertTrue(app.idleUntil(() -> app.backend.received("appStart").size() == 2, 15000));
        }
    }

    @Test
    public void backKeyClosesTheLayerThenTheScannerThenPopsThenLeaves() throws Exception {
        try (AppStart app = AppStart.launch()) {
            // Three layers of state for the four presses: a second page, an open scanner and an
            // alert layer on top.
            AppStart.run("1.0", null, command("openPage", map("src", "/second")));
            app.idle();
            AppStart.run("1.1", null, command("openScanner", map("src", "/scanner", "modes", map("barcodeRecognition", "on"))));
            app.idle();
            AppStart.run("1.0", null, command("showAlert", map("title", "t", "message", "m")));
            app.idle();
            View scanner = app.activity.getScannerContainer();
            assertEquals(1, SessionManager.getInstance().getLayerCount());
            assertEquals(View.VISIBLE, scanner.getVisibility());
            assertEquals(2, pages(app).size());

            // Each press removes one thing, innermost first: the alert layer, then the scanner,
            // then a page.
            app.activity.onBackPressed();
            app.idle();
            assertEquals(0, SessionManager.getInstance().getLayerCount());
            assertEquals(View.VISIBLE, scanner.getVisibility());

            app.activity.onBackPressed();
            app.idle();
            assertEquals(View.GONE, scanner.getVisibility());
            assertEquals(2, pages(app).size());

            app.activity.onBackPressed();
            app.idle();
            assertEquals(1, pages(app).size());
            assertFalse(app.activity.isFinishing());

            app.activity.onBackPressed();
            // With one page left the press finishes the activity at once, with no idle needed
            // before the check.
            assertTrue(app.activity.isFinishing());
        }
    }

    @Test
    public void memoryTrimReachesTheViewController() throws Exception {
        try (AppStart app = AppStart.launch()) {
            SGWebView startPage = pages(app).getTopContainer().getMainWebView();
            AppStart.run("1.0", null, command("openPage", map("src", "/second")));
            app.idle();
            SGWebView top = pages(app).getTopContainer().getMainWebView();

            // Under TRIM_MEMORY_RUNNING_LOW, web views below the top page clear their cache and
            // the visible top page keeps its own.
            app.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

            assertTrue(shadowOf(startPage).wasClearCacheCalled());
            assertFalse(shadowOf(top).wasClearCacheCalled());
        }
    }

    @Test
    public void exitReleasesTheControllersAndStopsTheLoggingService() throws Exception {
        try (AppStart app = AppStart.launch()) {
            SGWebView startPage = pages(app).getTopContainer().getMainWebView();
            assertNotNull(MainController.lifecycleCallbacks);

            // Runs the activity lifecycle down to destroy, the path the app takes when it exits.
            app.controller.pause().stop().destroy();
            // the web views are destroyed a moment after they leave
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);

            Intent stopped = shadowOf(app.activity.getApplication()).getNextStoppedService();
            assertEquals(SGLoggingService.class.getName(), stopped.getComponent().getClassName());
            assertTrue(shadowOf(startPage).wasDestroyCalled());
            assertNull(MainController.lifecycleCallbacks);
            // The exit ends by killing the app's own process, which the shadow records instead of
            // doing.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        }
    }
}
