/*
 * Tests for links that reach the running app from outside. Each link is delivered as a VIEW intent
 * through the activity controller's newIntent. The link can go to a page that registered for the
 * event, go to the server as openDeepLink under the interjection overlay, or be held until the app
 * is ready. Intercom links and Branch clicks are handled apart. Most tests start with
 * PageProbe.launchReady, whose boot hides the splash screen so the app counts as ready.
 * PageProbe.listening adds a page that records the events the app sends it.
 */
package com.telbero.android.lib.controller.deeplink;

import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.applinks.AppLinkData;
import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;
import com.telbero.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep links and Branch links; links from outside the app. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {

    private static void open(AppStart app, String link) {
        // Delivers the link as a new intent to the running activity, the way a tapped link reaches
        // it.
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void linkGoesToTheListeningPage() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            PageProbe page = PageProbe.listening(app.activity, "openDeepLink");
            open(app, "telbero://item/7");
            app.idle();
            JSONObject event = page.last("openDeepLink");
            assertEquals("telbero://item/7", event.getString("link"));
            assertFalse(event.getBoolean("wasOpenedFromSearchIndex"));
            // A page listening for openDeepLink takes the link, so the server is not asked.
            assertTrue(app.backend.received("openDeepLink").isEmpty());
        }
    }

    @Test
    public void linkWithoutListenerGoesToServerUnderOverlayUntilFinished() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            SGInterjectionOverlay overlay = app.activity.getInterjectionOverlay();
            // The stall keeps openDeepLink pending, so the overlay can be checked while it is up.
            app.backend.stallNext(500, 1);
            open(app, "telbero://item/8");
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // The overlay's loading view holds its message text in its second child.
            assertEquals("Opening the link…", ((TextView) overlay.loadingView.getChildAt(1)).getText().toString());
            assertTrue(app.idleUntil(() -> overlay.getVisibility() != View.VISIBLE, 5000));
            BackendStandIn.Received sent = app.backend.received("openDeepLink").get(0);
            assertEquals("telbero://item/8", sent.p.get("url"));
            // The link is also stored as the lastDeepLink setting.
            assertEquals("telbero://item/8", app.activity.cacheSettings.getEntry("lastDeepLink", "null").value);
        }
    }

    @Test
    public void intercomAndBranchLinksAreLeftToTheirSdks() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            open(app, "intercom_sdk://conversation/1");
            // The link_click_id parameter marks this as a Branch click.
            open(app, "https://telbero.app.link/x?link_click_id=9");
            app.idle();
            assertTrue(app.backend.received("openDeepLink").isEmpty());
            // Neither link is sent as openDeepLink, and neither shows the overlay.
            assertFalse(app.activity.getInterjectionOverlay().getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void linkBeforeTheAppIsReadyWaitsUntilItIs() throws Exception {
        // a boot that does not hide the splash screen: the app is not ready
        try (AppStart app = AppStart.launch(backend -> backend.answer("appStart", "2.0", (p, request) ->
                Collections.singletonList(command("bootApp", map("identifier", "boot-busy", "cmds", new ArrayList<>())))))) {
            open(app, "telberosilent://item/9");
            app.idle();
            assertTrue(app.backend.received("openDeepLink").isEmpty());
            // Hiding the splash screen makes the app ready, and the held link is then sent.
            PageProbe.runServerCommand("hideSplashScreen", map());
            assertTrue(app.idleUntil(() -> !app.backend.received("openDeepLink").isEmpty(), 5000));
            assertEquals("telberosilent://item/9", app.backend.received("openDeepLink").get(0).p.get("url"));
        }
    }

    @Test
    public void branchLinkStartsASessionAndReachesThePage() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            PageProbe page = PageProbe.listening(app.activity, "onBranchIoInit", "openBranchIoLink");
            open(app, "https://telbero.app.link/x?link_click_id=9&product=42");
            app.idle();
            // onBranchIoInit's first argument is true once the session starts.
            assertTrue(page.events("onBranchIoInit").get(0).getBoolean(0));
            JSONArray link = page.events("openBranchIoLink").get(0);
            assertEquals("42", link.getJSONObject(0).getString("product"));
            assertTrue(link.getJSONObject(0).getBoolean("+clicked_branch_link"));
            // openBranchIoLink gets the link parameters, including the query's product, as its
            // first argument and null as its second.
            assertTrue(link.isNull(1));
        }
    }

    @Test
    public void appSchemeLinkFromOutsideResolvesToTheAppAndSilentShowsNoOverlay() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            SGInterjectionOverlay overlay = app.activity.getInterjectionOverlay();
            // Both schemes resolve to AppContainer. Only the scheme without silent, the one
            // starting with app20993:, shows the overlay.
            for (String link : new String[] {"app20993://item/3", "app20993silent://item/4"}) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
                List<ResolveInfo> found = app.activity.getPackageManager().queryIntentActivities(intent, 0);
                assertEquals(AppContainer.class.getName(), found.get(0).activityInfo.name);
                app.controller.newIntent(intent);
                assertEquals(link.startsWith("app20993:"), overlay.getVisibility() == View.VISIBLE);
                // Waiting for the overlay to go before the next link keeps the two openDeepLink
                // requests in order.
                assertTrue(app.idleUntil(() -> overlay.getVisibility() != View.VISIBLE, 5000));
            }
            app.idle();
            assertEquals("app20993://item/3", app.backend.received("openDeepLink").get(0).p.get("url"));
            assertEquals("app20993silent://item/4", app.backend.received("openDeepLink").get(1).p.get("url"));
        }
    }

    @Test
    public void plainLinkIsNoBranchClick() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            PageProbe page = PageProbe.listening(app.activity, "openBranchIoLink");
            open(app, "app20993://item/5");
            app.idle();
            // A link without a Branch click still gets openBranchIoLink, with +clicked_branch_link
            // false.
            assertFalse(page.last("openBranchIoLink").getBoolean("+clicked_branch_link"));
        }
    }

    @Test
    public void deferredFacebookLinkReachesTheDeepLinkPath() throws Exception {
        // The deferred link is queued before the launch, so the app finds it while it starts and
        // passes it on as openDeepLink.
        AppLinkData.setNextDeferredAppLink(Uri.parse("app20993://item/6"));
        try (AppStart app = PageProbe.launchReady()) {
            assertTrue(app.idleUntil(() -> !app.backend.received("openDeepLink").isEmpty(), 5000));
            assertEquals("app20993://item/6", app.backend.received("openDeepLink").get(0).p.get("url"));
        }
    }
}
