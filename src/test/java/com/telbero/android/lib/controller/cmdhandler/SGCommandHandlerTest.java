package com.telbero.android.lib.controller.cmdhandler;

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
import com.telbero.android.lib.controller.tracking.tracker.appsflyer.AppsFlyerTracker;
import com.telbero.android.lib.controller.view.ViewControllerImpl;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.CacheEntry;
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
 * Issue 5's jobs: command collections run through SGCommandHandler as the running app runs them
 * (performCommandsFromCommandCollection with a "ver"), one test per group of commands.
 */
@RunWith(RobolectricTestRunner.class)
public class SGCommandHandlerTest {

    private AppStart app;
    private Cache cache;

    @Before
    public void start() throws IOException {
        AppsFlyerTracker.reset();
        app = AppStart.launch();
        cache = AppContainer.instance.cache;
    }

    @After
    public void stop() {
        app.close();
    }

    private static Map<String, Object> c(String name, Object... parameters) {
        return command(name, map(parameters));
    }

    @SafeVarargs
    private final void run(String version, Map<String, Object>... commands) {
        SGCommandHandler.getInstance().performCommandsFromCommandCollection(map("ver", version, "cmds", Arrays.asList(commands)), null);
        app.idle();
    }

    private String variable(String name) {
        return cache.getVariables(null).get(name);
    }

    private boolean reported(String text) {
        return app.idleUntil(() -> app.reports.reports("error").stream()
                .anyMatch(r -> String.valueOf(r.fields.get("errorDescription")).contains(text)), 5000);
    }

    @Test
    public void collectionRunsOnItsVersionAndSkipsUnknownOrMistypedCommands() {
        run("1.0", c("vibrate", "style", "short"), c("setVariable", "name", "a", "value", 5), c("setVariable", "name", "b", "value", "x"));
        assertEquals("x", variable("b"));
        assertNull(variable("a"));
        assertTrue(reported("unknown command 'vibrate' for command handler version 1.0"));
        assertTrue(reported("parameter 'value' should be a String"));

        run("2.0", c("vibrate", "style", "short"));
        Vibrator vibrator = (Vibrator) app.activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        // an unknown version runs on the nearest lower one; a collection without commands is refused
        run("16", c("setVariable", "name", "c", "value", "y"));
        assertEquals("y", variable("c"));
        assertTrue(reported("unknown command handler version '16.0', running it on 15.0"));
        SGCommandHandler.getInstance().performCommandsFromCommandCollection(map("ver", "1.0"), null);
        assertTrue(reported("without a list of 'cmds'"));
    }

    @Test
    public void variables() {
        assertTrue(variable("lastBoot").startsWith("boot-"));  // the start's boot commands ran
        run("1.0", c("setVariable", "name", "v", "value", "1"), c("setAutologinKey", "key", "k"));
        assertEquals("1", variable("v"));
        assertEquals("k", cache.getVariable("autoLoginKey", "appStart").value);
        run("1.0", c("setVariable", "name", "v"));
        assertNull(variable("v"));
    }

    @Test
    public void pagesAndNavigation() {
        ViewControllerImpl views = (ViewControllerImpl) app.activity.viewController;
        int pages = views.getStack(ViewControllerImpl.DEFAULT_TAB).size();
        run("1.1", c("openPage", "src", "/a", "targetTab", "main"), c("openPage", "src", "/b", "targetTab", "main"));
        assertEquals(pages + 2, views.getStack("main").size());
        assertTrue(app.backend.received("getPage").stream().anyMatch(r -> "/b".equals(r.p.get("path"))));
        run("1.0", c("popTab", "targetTab", "main"));
        assertEquals(pages + 1, views.getStack("main").size());
        run("1.0", c("popTab"));  // from the server a tab is required: only logged, nothing popped
        assertEquals(pages + 1, views.getStack("main").size());
    }

    @Test
    public void alertsAndLayers() {
        run("1.0", c("showAlert", "title", "T", "message", "M",
                "buttons", Arrays.asList(map("title", "OK", "cmd", c("setVariable", "name", "alert", "value", "ok")))));
        assertTrue(SessionManager.getInstance().getTopLayer() instanceof AlertLayer);
        button(SessionManager.getInstance().getTopLayer(), "OK").performClick();
        app.idle();
        assertEquals("ok", variable("alert"));

        // no buttons and no timeout (both optional), the command on timeout runs after it
        run("1.0", c("showAlert", "message", "wait", "timeout", 1, "sgcmdOnTimeout", c("setVariable", "name", "late", "value", "1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", variable("late"));

        run("1.0", c("presentNotification", "presentationType", "pushTop", "content", "<b>hi</b>",
                "baseUrl", app.backend.apiUrl(), "timeout", 2));
        NotificationLayer notification = (NotificationLayer) SessionManager.getInstance().getTopLayer();
        assertEquals("<b>hi</b>", shadowOf((WebView) notification.getChildAt(0)).getLastLoadDataWithBaseURL().data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(notification.isDismissed());
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void analyticsReachTheTrackers() {
        run("6.0", c("analyticsAddAppsFlyer", "trackerName", "af", "devKey", "key"),
                c("analyticsLogPageview", "type", "product", "id", "p1", "name", "Shoe"),
                c("analyticsLogPurchase", "id", "o1", "affiliation", "shop", "revenueGross", 119, "revenueNet", 100,
                        "tax", 19, "shippingGross", 5, "shippingNet", 4.2, "currency", "EUR",
                        "items", Arrays.asList(map("type", "product", "name", "Shoe", "id", "p1", "priceNet", 100, "priceGross", 119))),
                c("analyticsLogUserTimingStart", "category", "c", "action", "load", "name", "home"),
                c("analyticsLogUserTimingEnd", "category", "c", "action", "load", "name", "home"));
        AppsFlyerTracker tracker = (AppsFlyerTracker) ((SGCommandHandler_6_0) SGCommandHandler.getInstanceForVersion("6.0"))
                .trackingServiceManager.trackers.get("af");
        Map<String, Object> pageView = sent(tracker, "pageView");
        assertEquals(Arrays.asList("p1", null, "Shoe", "product"),
                Arrays.asList(pageView.get("pageName"), pageView.get("url"), pageView.get("pageTitle"), pageView.get("pageType")));
        Map<String, Object> purchase = sent(tracker, "purchase");
        assertEquals(Arrays.asList(119.0, 100.0, 19.0, 5.0),
                Arrays.asList(purchase.get("revenue"), purchase.get("total"), purchase.get("tax"), purchase.get("shipping")));
        Map<String, Object> timing = sent(tracker, "userTiming");
        assertEquals(Arrays.asList("load", "home"), Arrays.asList(timing.get("variable"), timing.get("label")));

        run("5.0", c("analyticsLogUserTimingEnd", "category", "c", "action", "load", "name", "home"));  // no start: only logged
        assertEquals(1, tracker.sent.stream().filter(e -> e.event.equals("userTiming")).count());
    }

    private static Map<String, Object> sent(AppsFlyerTracker tracker, String event) {
        return tracker.sent.stream().filter(e -> e.event.equals(event)).findFirst().get().values;
    }

    @Test
    public void cacheCommands() {
        run("2.0", c("setPage", "pageId", "/p", "content", "<p>x</p>", "baseUrl", "http://x/", "maxAge", 60));
        assertEquals("<p>x</p>", cache.getPage("sg_page:/p").content);
        run("1.1", c("clearCache", "keys", Arrays.asList("/p")));
        assertNull(cache.getPage("sg_page:/p"));
    }

    @Test
    public void bootAppCachesAndRunsItsCommands() {
        run("2.0", c("bootApp", "identifier", "boot-2", "cmds", Arrays.asList(c("setVariable", "name", "booted", "value", "yes"))));
        assertEquals("yes", variable("booted"));
        CacheEntry boot = cache.getBootApp();
        assertEquals("boot-2", boot.identifier);
        assertTrue(boot.commandCollectionString.contains("\"ver\":\"2.0\"") && boot.commandCollectionString.contains("booted"));
    }

    @Test
    public void deepLinkAndPushResponsesRunTheirCommands() {
        run("1.2", c("deepLinkResponse", "linkSerial", 7, "cmds", Arrays.asList(c("setVariable", "name", "link", "value", "7"))),
                c("deepLinkResponseFinished", "linkSerial", 7));
        assertEquals("7", variable("link"));
        run("1.0", c("pushNotificationResponse", "notificationId", "n1", "cmds", Arrays.asList(c("setVariable", "name", "push", "value", "n1"))),
                c("pushNotificationResponseFinished", "notificationId", "n1"));
        assertEquals("n1", variable("push"));
        run("1.0", c("deepLinkResponse", "linkSerial", 8, "cmds", Arrays.asList()));  // a 1.2 command
        assertTrue(reported("unknown command 'deepLinkResponse'"));
    }

    @Test
    public void delayedCommands() {
        SGCommandHandler.getInstance().performCommandsFromCommandCollection(map("ver", "1.1", "cmds", Arrays.asList(
                c("performCommandsAfterDelay", "delay", 2, "cmds", Arrays.asList(c("setVariable", "name", "later", "value", "1"))))), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(variable("later"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", variable("later"));
    }
}
