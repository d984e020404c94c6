package com.telbero.android.lib.controller.resourcemonitor;

import static com.telbero.android.app.AppStart.run;
import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommandDispatch;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Boot commands from the cache run once; the failover timer shows the error view when
 * the boot does not finish in time, and retry resets the monitor; finish() runs the collected commands
 * and requests the missing pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceMonitorJobTest {

    /** Counts the setPage commands the app performs (their breadcrumbs on the app's bus). */
    public static final class SetPages {
        /**
         * Synchronized because bus delivery fills the list while the test reads it.
         */
        final List<Object> pageIds = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(PageCommandDispatch dispatch) {
            if ("setPage".equals(dispatch.pageCommand.getName())) {
                pageIds.add(dispatch.pageCommand.getParameters().get("pageId"));
            }
        }
    }

    private static String variable(String name) {
        // Gives null when the variable has no entry.
        CacheEntry entry = AppContainer.instance.cacheSettings.getEntry(name, "null");
        return entry == null ? null : entry.value;
    }

    @Test
    public void cachedBootRunsOnceAndFailoverShowsTheErrorViewUntilRetry() throws Exception {
        List<Map<String, Object>> bootCommands = Collections.singletonList(
                command("setPage", map("pageId", "/boot", "content", "<html>boot</html>", "baseUrl", "http://127.0.0.1/")));
        // The first start receives a bootApp whose commands are cached. The later starts rely on
        // that cache.
        try (AppStart app = AppStart.launch(backend -> backend.answer("appStart", "2.0",
                (p, received) -> Collections.singletonList(command("bootApp", map("identifier", "boot-1", "cmds", bootCommands)))))) {
            // second start: the cached boot runs, then the server's boot finishes in time: no error view
            app.restart();
            // 21 s is past the 20 s failover, yet the server's boot finished, so the error view
            // stays gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            assertEquals(View.GONE, app.activity.getInterjectionOverlay().errorView.getVisibility());

            SetPages setPages = new SetPages();
            SGAbstractApplication.getInstance().configStore.register(setPages);
            // third start: the server answers appStart without a boot, so only the cached boot runs
            app.backend.answer("appStart", "2.0", (p, received) -> Collections.emptyList());
            app.restart();
            // One setPage only: the cached boot ran once and nothing else set a page.
            assertEquals(Collections.singletonList("/boot"), setPages.pageIds);
            ResourceMonitor monitor = app.activity.controllerSet.resourceMonitor;
            assertTrue(monitor.commandsExecuted);

            // the boot never finishes: after 20 s the overlay shows the error view
            SGInterjectionOverlay overlay = app.activity.getInterjectionOverlay();
            // 19 s stays below the 20 s failover; the next 2 s cross it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
            assertEquals(View.GONE, overlay.errorView.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(View.VISIBLE, overlay.errorView.getVisibility());
            assertEquals(View.GONE, overlay.loadingView.getVisibility());

            // retry resets the monitor
            monitor.missingPages.add("/dropped");
            overlay.errorView.findViewById(ResourceIds.ViewIds.button_confirm_error).performClick();
            assertTrue(monitor.missingPages.isEmpty());
            // Retry does not run the boot commands again.
            assertEquals(1, setPages.pageIds.size());
            // Unregistered so the subscriber does not outlive the test on the application's bus.
            SGAbstractApplication.getInstance().configStore.unregister(setPages);
        }
    }

    @Test
    public void finishRunsCollectedCommandsAndRequestsMissingPages() throws Exception {
        try (AppStart app = AppStart.launch()) {
            ResourceMonitor monitor = app.activity.controllerSet.resourceMonitor;
            SGWebView page = app.activity.controllerSet.webViewHost.createWebView("content", "/shop");
            run("1.0", page, command("startMonitoringResources", map()));
            // The collected commands wait until this page reports onload.
            page.loadUrl(app.backend.apiUrl() + "shop");                         // the page starts loading
            run("1.0", page, command("stopMonitoringResources",
                    map("onCompletion", Collections.singletonList(command("setVariable", map("name", "monitored", "value", "done"))))));
            monitor.missingPages.add("/missing");
            app.idle();
            assertNull("still loading: nothing ran yet", variable("monitored"));

            run("1.0", page, command("onload", map()));                          // the page has loaded
            app.idle();
            assertEquals("done", variable("monitored"));
            // The newest getPage request asks for the missing page.
            assertEquals("/missing", app.backend.received("getPage").get(app.backend.received("getPage").size() - 1).p.get("path"));
            assertTrue(monitor.missingPages.isEmpty());
            assertTrue(monitor.commandCollections.isEmpty());

            // a page that never finishes: the 1.1 timeout ends the monitoring
            SGWebView slow = app.activity.controllerSet.webViewHost.createWebView("content", "/slow");
            run("1.0", slow, command("startMonitoringResources", map()));
            slow.loadUrl(app.backend.apiUrl() + "slow");
            // Version 1.1 takes a timeout in seconds. The 3 s idle below passes the 2 s timeout,
            // and the commands run without onload.
            run("1.1", slow, command("stopMonitoringResources", map("timeout", 2.0,
                    "onCompletion", Collections.singletonList(command("setVariable", map("name", "monitored", "value", "timed out"))))));
            // Before the timeout the earlier value is still in place.
            assertEquals("done", variable("monitored"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("timed out", variable("monitored"));

            // no activity attached when the monitoring ends: the commands still run and the lists are cleared
            AppContainer.release(AppContainer.currentActivity);
            monitor.missingPages.add("/later");
            monitor.stopMonitoring(null, Collections.singletonList(command("setVariable", map("name", "monitored", "value", "detached"))), 0);
            assertEquals("detached", variable("monitored"));
            assertTrue(monitor.missingPages.isEmpty() && monitor.commandCollections.isEmpty());
        }
    }
}
