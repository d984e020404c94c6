/*
 * Drives analytics commands through the version 6.0 command handler and inspects the TrackingHub
 * it holds, whose trackers map is keyed by the trackerName given in each add command. Each test
 * launches the app, sends command lists through run, then reads what the "af" tracker recorded in
 * its sent list or what the "fb" tracker's logger received. The tests cover routing by
 * restrictions and per-event configuration, buffering before analyticsEndBuffering with replay to
 * trackers added while it lasts, removal and re-adding, and user timings measured from start to
 * end.
 */
package com.telbero.android.lib.controller.tracking;

import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.AppEventsLogger;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_5_0;
import com.telbero.android.lib.controller.tracking.event.Product;
import com.telbero.android.lib.controller.tracking.event.Promotion;
import com.telbero.android.lib.controller.tracking.tracker.appsflyer.AppsFlyerTracker;
import com.telbero.android.lib.controller.tracking.tracker.facebook.FacebookTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics commands from a page through the handlers to TrackingHub and its trackers. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest {
    /**
     * One cart item as a page sends it, shared by the purchase and add-to-cart commands; quantity
     * 2 at gross price 59.5 gives 119.0, the value the Facebook add-to-cart event is expected to
     * sum.
     */
    private static final Map<String, Object> SHIRT = map("type", "product", "name", "Shirt", "id", "p-1",
            "priceNet", 50.0, "priceGross", 59.5, "quantity", 2.0, "currency", "EUR");
    private AppStart app;
    private SGCommandHandler handler;
    private TrackingHub hub;

    @Before
    public void start() throws Exception {
        // The buffer window is a static field, so it is set before launch; 600 seconds keeps the
        // buffer from running out by time during a test, leaving analyticsEndBuffering to end it.
        TrackingEvents.BUFFER_DURATION_SECONDS = 600;
        app = AppStart.launch();
        handler = SGCommandHandler.getInstanceForVersion("6.0");
        // The hub is read from a field of SGCommandHandler_5_0, so the cast fails unless the 6.0
        // handler is that class or a subclass of it.
        hub = ((SGCommandHandler_5_0) handler).trackingServiceManager;
    }

    @After
    public void stop() {
        // reset() is called on the tracker classes themselves, so they hold class-level state that
        // would otherwise carry into the next test.
        FacebookTracker.reset();
        AppsFlyerTracker.reset();
        app.close();
    }

    @Test
    public void commandReachesTheTrackersItIsMeantForWithItsValuesInPlace() {
        // Buffering ends right after both trackers are added, so the purchase below is sent live
        // rather than kept for replay.
        run(command("analyticsAddAppsFlyer", map("trackerName", "af", "devKey", "key")),
                command("analyticsAddFacebook", map("trackerName", "fb")),
                command("analyticsEndBuffering", null));
        // The restrictions whitelist only "af" (blacklist false), so the Facebook logger must stay
        // empty; the recorded values show the renaming, with id as transactionId, revenueGross as
        // revenue and revenueNet as total.
        run(command("analyticsLogPurchase", map("id", "o-1", "affiliation", "shop", "revenueGross", 119.0, "revenueNet", 100.0,
                "tax", 19.0, "shippingGross", 5.95, "shippingNet", 5.0, "currency", "EUR", "items", Arrays.asList(SHIRT),
                "restrictions", map("blacklist", false, "trackers", Arrays.asList("af")))));
        Map<String, Object> purchase = last(af(), "purchase");
        assertEquals("o-1", purchase.get("transactionId"));
        assertEquals(119.0, purchase.get("revenue"));
        assertEquals(100.0, purchase.get("total"));
        assertEquals("EUR", purchase.get("currency"));
        assertEquals("p-1", ((List<Product>) purchase.get("products")).get(0).id);
        assertTrue(fb().logged.isEmpty());

        // Without restrictions both trackers get these two; the Facebook logger records
        // add-to-cart first and the page view second, with the category id in fb_content_id.
        run(command("analyticsLogAddToCart", map("items", Arrays.asList(SHIRT))),
                command("analyticsLogPageview", map("type", "category", "id", "c-7", "name", "Shirts")));
        assertEquals("p-1", ((List<Promotion>) last(af(), "addToCart").get("items")).get(0).id);
        Map<String, Object> pageView = last(af(), "pageView");
        assertEquals(Arrays.asList("c-7", "Shirts", "category"),
                Arrays.asList(pageView.get("pageName"), pageView.get("pageTitle"), pageView.get("pageType")));
        assertEquals("fb_mobile_add_to_cart", fb().logged.get(0).eventName);
        assertEquals(119.0, fb().logged.get(0).valueToSum, 0.001);
        assertEquals("c-7", fb().logged.get(1).parameters.getString("fb_content_id"));
    }

    @Test
    public void bufferedEventsAreReplayedToALateTrackerUntilBufferingEnds() {
        // No analyticsEndBuffering has been sent yet, so the page view and the search are held and
        // replayed in order to the af tracker when it is added after them.
        run(command("analyticsLogPageview", map("type", "home", "id", "start", "name", "Start")),
                command("analyticsLogSearch", map("query", "shirt", "success", true)),
                command("analyticsAddAppsFlyer", map("trackerName", "af", "devKey", "key")));
        List<String> replayed = names(af());
        // The message lists the replayed names if the check fails; a missing page view gives index
        // -1, which the first condition rejects.
        assertTrue(replayed.toString(), replayed.indexOf("pageView") >= 0 && replayed.indexOf("pageView") < replayed.indexOf("search"));
        assertEquals("shirt", last(af(), "search").get("query"));

        // Once buffering has ended, the later page view reaches the existing tracker live, and the
        // Facebook tracker added afterwards gets no replay, so its logger stays empty.
        run(command("analyticsEndBuffering", null),
                command("analyticsLogPageview", map("type", "home", "id", "later", "name", "Later")),
                command("analyticsAddFacebook", map("trackerName", "fb")));
        assertTrue(fb().logged.isEmpty());
        assertEquals("later", last(af(), "pageView").get("pageName"));
    }

    @Test
    public void trackersAreAddedConfiguredRestrictedAndRemoved() {
        // configureEvents with pageView set to false, given when the tracker is added, turns that
        // event off for this tracker.
        run(command("analyticsEndBuffering", null),
                command("analyticsAddAppsFlyer", map("trackerName", "af", "devKey", "key", "configureEvents", map("pageView", false))),
                command("analyticsLogPageview", map("type", "t", "id", "off", "name", "n")));
        assertFalse(names(af()).contains("pageView"));

        // pageView is switched back on, then three page views follow: blacklisting "af" drops the
        // first, whitelisting "af" passes the second, and whitelisting only "fb" keeps the third
        // from "af", leaving just "whitelisted".
        run(command("analyticsConfigureTrackerEvents", map("trackerName", "af", "configureEvents", map("pageView", true))),
                command("analyticsLogPageview", map("type", "t", "id", "blacklisted", "name", "n",
                        "restrictions", map("blacklist", true, "trackers", Arrays.asList("af")))),
                command("analyticsLogPageview", map("type", "t", "id", "whitelisted", "name", "n",
                        "restrictions", map("blacklist", false, "trackers", Arrays.asList("af")))),
                command("analyticsLogPageview", map("type", "t", "id", "elsewhere", "name", "n",
                        "restrictions", map("blacklist", false, "trackers", Arrays.asList("fb")))));
        assertEquals(Arrays.asList("whitelisted"), pageNames(af()));

        // The removed instance is kept so its sent list can be checked after removal: it gets no
        // "gone" page view, and a new add under the same name builds a different instance.
        AppsFlyerTracker removed = af();
        run(command("analyticsRemoveTracker", map("trackerName", "af")),
                command("analyticsLogPageview", map("type", "t", "id", "gone", "name", "n")));
        assertFalse(hub.trackers.containsKey("af"));
        assertEquals(Arrays.asList("whitelisted"), pageNames(removed));
        run(command("analyticsAddAppsFlyer", map("trackerName", "af", "devKey", "key")));
        assertNotSame(removed, af());
    }

    @Test
    public void userTimingStartEndAndOneShotGiveTheSameNameActionAndDuration() {
        // The one-shot timing's value 2.0 is expected back as duration 2L, with category cart,
        // variable taken from action load and label from name open.
        run(command("analyticsEndBuffering", null),
                command("analyticsAddAppsFlyer", map("trackerName", "af", "devKey", "key")),
                command("analyticsLogUserTiming", map("category", "cart", "action", "load", "name", "open", "value", 2.0)));
        Map<String, Object> oneShot = last(af(), "userTiming");

        // The start stores a timing item in timingItems under the key category/name/action, here
        // "cart/open/load".
        run(command("analyticsLogUserTimingStart", map("category", "cart", "action", "load", "name", "open")));
        hub.timingItems.get("cart/open/load").startTime -= 2000; // the timing started 2 s ago
        run(command("analyticsLogUserTimingEnd", map("category", "cart", "action", "load", "name", "open")));
        Map<String, Object> timed = last(af(), "userTiming");
        assertNotSame(oneShot, timed);
        assertEquals(Arrays.asList("cart", "load", "open", 2L),
                Arrays.asList(oneShot.get("category"), oneShot.get("variable"), oneShot.get("label"), oneShot.get("duration")));
        // The timed event must print the same as the one-shot, so the 2000 ms between start and
        // end is reported as duration 2, like value 2.0.
        assertEquals(oneShot.toString(), timed.toString());

        run(command("analyticsLogUserTimingEnd", map("category", "cart", "action", "load", "name", "open")));  // no start: only logged
        // Two userTiming events in all: the one-shot and the timed pair; the end with no start
        // adds none.
        assertEquals(2, names(af()).stream().filter("userTiming"::equals).count());
    }

    @SafeVarargs
    private final void run(Map<String, Object>... commands) {
        // All commands go as one list in a single performCommands call, with null in place of a
        // web view.
        handler.performCommands(Arrays.asList(commands), null);
    }

    private AppsFlyerTracker af() {
        // Null when no tracker is registered as "af"; the cast assumes that name was used with
        // analyticsAddAppsFlyer.
        return (AppsFlyerTracker) hub.trackers.get("af");
    }

    private AppEventsLogger fb() {
        // Throws NullPointerException when no "fb" tracker is registered, since the logger field
        // is read on the result of the lookup.
        return ((FacebookTracker) hub.trackers.get("fb")).logger;
    }

    /**
     * Event names in the order the tracker recorded them, replayed ones included.
     */
    private static List<String> names(AppsFlyerTracker tracker) {
        List<String> names = new ArrayList<>();
        for (AppsFlyerTracker.SentEvent sent : tracker.sent) {
            names.add(sent.event);
        }
        return names;
    }

    /**
     * pageName values of the page views this tracker recorded, in order; the restriction tests
     * compare whole lists, so an unexpected extra page view fails them.
     */
    private static List<Object> pageNames(AppsFlyerTracker tracker) {
        List<Object> pages = new ArrayList<>();
        for (AppsFlyerTracker.SentEvent sent : tracker.sent) {
            if (sent.event.equals("pageView")) {
                pages.add(sent.values.get("pageName"));
            }
        }
        return pages;
    }

    /**
     * Scans the whole list and keeps the values of the last matching event; fails the test,
     * listing every sent name, when there is none.
     */
    private static Map<String, Object> last(AppsFlyerTracker tracker, String event) {
        Map<String, Object> found = null;
        for (AppsFlyerTracker.SentEvent sent : tracker.sent) {
            if (sent.event.equals(event)) {
                found = sent.values;
            }
        }
        assertTrue(event + " not sent: " + names(tracker), found != null);
        return found;
    }
}
