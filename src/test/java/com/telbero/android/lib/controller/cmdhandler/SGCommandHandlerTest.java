/*
 * Tests for SGCommandHandler, fed command collections through AppStart.run with a version and an
 * optional source page, grouped by kind of command. A fresh app is launched before each test and
 * closed after it, and the cache comes from the running AppContainer. Results are read back as
 * variables from that cache, as backend requests, as views and layers, or as error reports. Timed
 * commands are checked by moving the Robolectric main looper's clock.
 */
package com.telbero.android.lib.controller.cmdhandler;

import static com.telbero.android.app.AppStart.run;
import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.SessionManager;
import com.telbero.android.lib.controller.view.ViewControllerImpl;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.view.custom.layer.AlertLayer;
import com.telbero.android.lib.view.custom.layer.NotificationLayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/**
 * Command collections run through SGCommandHandler as the running app runs them
 * (performCommandsFromCommandCollection with a "ver"), one test per group of commands.
 */
@RunWith(RobolectricTestRunner.class)
public class SGCommandHandlerTest {

    private AppStart app;
    /**
     * Taken from AppContainer.instance after the launch, so it is the same cache the command
     * handler writes to.
     */
    private Cache cache;

    @Before
    public void start() throws IOException {
        app = AppStart.launch();
        cache = AppContainer.instance.cache;
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Shorthand for a command whose parameters are given as flat name, value pairs.
     */
    private static Map<String, Object> c(String name, Object... parameters) {
        return command(name, map(parameters));
    }

    private String variable(String name) {
        // Reads the variables with a null argument; the result is null for a variable that is not
        // set.
        return cache.getVariables(null).get(name);
    }

    private boolean reported(String text) {
        // Polls for up to 5000 for an error report whose description contains the text;
        // String.valueOf turns a missing field into "null" rather than failing.
        return app.idleUntil(() -> app.reports.reports("error").stream()
                .anyMatch(r -> String.valueOf(r.fields.get("errorDescription")).contains(text)), 5000);
    }

    @Test
    public void collectionRunsOnItsVersionAndSkipsUnknownOrMistypedCommands() {
        // The collection goes on past a failing command: vibrate is unknown to 1.0 and value 5 is
        // not a String, so only b is set.
        run("1.0", null, c("vibrate", "style", "short"), c("setVariable", "name", "a", "value", 5), c("setVariable", "name", "b", "value", "x"));
        app.idle();
        assertEquals("x", variable("b"));
        assertNull(variable("a"));
        assertTrue(reported("unknown command 'vibrate' for command handler version 1.0"));
        assertTrue(reported("parameter 'value' should be a String"));

        run("2.0", null, c("vibrate", "style", "short"));
        app.idle();
        Vibrator vibrator = (Vibrator) app.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // On 2.0, vibrate is known, and the short style vibrates for 100.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        // an unknown version runs on the nearest lower one; a collection without commands is refused
        run("16", null, c("setVariable", "name", "c", "value", "y"));
        app.idle();
        assertEquals("y", variable("c"));
        assertTrue(reported("unknown command handler version '16.0', running it on 15.0"));
        // Called directly with a map that has a version but no cmds and no source page.
        SGCommandHandler.getInstance().performCommandsFromCommandCollection(map("ver", "1.0"), null);
        assertTrue(reported("without a list of 'cmds'"));
    }

    @Test
    public void variables() {
        // lastBoot is set by the boot commands that ran during the launch.
        assertTrue(variable("lastBoot").startsWith("boot-"));  // the start's boot commands ran
        run("1.0", null, c("setVariable", "name", "v", "value", "1"), c("setAutologinKey", "key", "k"));
        app.idle();
        assertEquals("1", variable("v"));
        // The auto-login key is stored as the autoLoginKey entry of the appStart group, not with
        // the plain variables.
        assertEquals("k", cache.getVariable("autoLoginKey", "appStart").value);
        // setVariable without a value removes the variable.
        run("1.0", null, c("setVariable", "name", "v"));
        app.idle();
        assertNull(variable("v"));
    }

    @Test
    public void pagesAndNavigation() {
        ViewControllerImpl views = (ViewControllerImpl) app.activity.viewController;
        // Baseline size, so that the counts below hold whatever pages the boot already opened.
        int pages = views.getStack(ViewControllerImpl.DEFAULT_TAB).size();
        run("1.1", null, c("openPage", "src", "/a", "targetTab", "main"), c("openPage", "src", "/b", "targetTab", "main"));
        app.idle();
        assertEquals(pages + 2, views.getStack("main").size());
        // Each openPage fetches its page from the backend as a getPage request with the page path.
        assertTrue(app.backend.received("getPage").stream().anyMatch(r -> "/b".equals(r.p.get("path"))));
        run("1.0", null, c("popTab", "targetTab", "main"));
        app.idle();
        assertEquals(pages + 1, views.getStack("main").size());
        // A server command has no page to take a tab from, so popTab without targetTab only logs.
        run("1.0", null, c("popTab"));  // from the server a tab is required: only logged, nothing popped
        app.idle();
        assertEquals(pages + 1, views.getStack("main").size());
    }

    @Test
    public void alertsAndLayers() {
        run("1.0", null, c("showAlert", "title", "T", "message", "M",
                "buttons", Arrays.asList(map("title", "OK", "cmd", c("setVariable", "name", "alert", "value", "ok")))));
        app.idle();
        assertTrue(SessionManager.getInstance().getTopLayer() instanceof AlertLayer);
        button(SessionManager.getInstance().getTopLayer(), "OK").performClick();
        app.idle();
        assertEquals("ok", variable("alert"));

        // no buttons and no timeout (both optional), the command on timeout runs after it
        run("1.0", null, c("showAlert", "message", "wait", "timeout", 1, "sgcmdOnTimeout", c("setVariable", "name", "late", "value", "1")));
        app.idle();
        // Two seconds of looper time pass the 1 second timeout, so sgcmdOnTimeout runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", variable("late"));

        run("1.0", null, c("presentNotification", "presentationType", "pushTop", "content", "<b>hi</b>",
                "baseUrl", app.backend.apiUrl(), "timeout", 2));
        app.idle();
        NotificationLayer notification = (NotificationLayer) SessionManager.getInstance().getTopLayer();
        // The notification layer's first child is the web view loaded with the notification
        // content.
        assertEquals("<b>hi</b>", shadowOf((WebView) notification.getChildAt(0)).getLastLoadDataWithBaseURL().data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The 2 second timeout dismisses the notification once the clock passes it.
        assertTrue(notification.isDismissed());
    }

    /**
     * Depth-first search of the view tree for the first Button with exactly that text, or null
     * when none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        // The loop condition ends the search at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cacheCommands() {
        run("2.0", null, c("setPage", "pageId", "/p", "content", "<p>x</p>", "baseUrl", "http://x/", "maxAge", 60));
        app.idle();
        // setPage stores the page under its id with the sg_page: prefix, while clearCache takes
        // the bare id.
        assertEquals("<p>x</p>", cache.getPage("sg_page:/p").content);
        run("1.1", null, c("clearCache", "keys", Arrays.asList("/p")));
        app.idle();
        assertNull(cache.getPage("sg_page:/p"));
    }

    @Test
    public void delayedCommands() {
        run("1.1", null, c("performCommandsAfterDelay", "delay", 2, "cmds", Arrays.asList(c("setVariable", "name", "later", "value", "1"))));
        // After 1 of the 2 second delay the commands have not run; the next second runs them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(variable("later"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", variable("later"));
    }
}
