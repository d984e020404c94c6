/*
 * Exercises the getLocation command from a page and from the server under Robolectric, with the
 * device position set through the shadow LocationManager. With the permission granted, the page
 * gets a successful locationUpdate and the backend gets setLocation with the coordinates. When
 * denied, the page gets a failed update; when the timeout runs out, the backend gets a restricted
 * setLocation. The last test drives GoogleApiConnector directly with a client that cannot connect,
 * checking who is told of the failure when a callback registers itself again while being notified.
 */
package com.telbero.android.lib.controller.location;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.deeplink.PageProbe;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionCallback;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The getLocation command. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /** The device's location, as the platform reports it. */
    private static void locate(AppStart app, double latitude, double longitude) {
        // A current time and a small accuracy radius of 8 make the fix look fresh and precise.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(8f);
        location.setTime(System.currentTimeMillis());
        // simulateLocation makes this the provider's last known location and passes it to
        // registered listeners.
        shadowOf((LocationManager) app.activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void grantedLocationReachesThePageAndTheServer() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            // The permission is granted before the command runs; otherwise the app first asks for
            // it, as the denied test shows.
            shadowOf(app.activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
            locate(app, 52.52, 13.405);
            PageProbe page = PageProbe.listening(app.activity, "locationUpdate");
            page.run("getLocation", map());
            // The update arrives asynchronously, so the main looper is idled until the event
            // appears or 5000 ms pass.
            assertTrue(app.idleUntil(() -> !page.events("locationUpdate").isEmpty(), 5000));
            JSONObject update = page.last("locationUpdate");
            assertTrue(update.getBoolean("success"));
            assertEquals(52.52, update.getDouble("latitude"), 1e-9);
            assertEquals(13.405, update.getDouble("longitude"), 1e-9);

            // The same command coming from the server reports to the backend as setLocation
            // instead of as a page event.
            PageProbe.runServerCommand("getLocation", map());
            assertTrue(app.idleUntil(() -> !app.backend.received("setLocation").isEmpty(), 5000));
            Map<String, Object> sent = app.backend.received("setLocation").get(0).p;
            // restricted is false here because a fix was available; the timed-out case below
            // reports true.
            assertEquals(false, sent.get("restricted"));
            assertEquals(52.52, ((Number) sent.get("latitude")).doubleValue(), 1e-9);
            assertEquals(13.405, ((Number) sent.get("longitude")).doubleValue(), 1e-9);
        }
    }

    @Test
    public void deniedOrTimedOutReportsNoLocation() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            PageProbe page = PageProbe.listening(app.activity, "locationUpdate");
            page.run("getLocation", map());
            // With nothing granted, the command first asks the platform for fine location.
            assertEquals(ACCESS_FINE_LOCATION, shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);
            // Delivers the refusal as the system would; the page's update then reports success
            // false.
            app.activity.onRequestPermissionsResult(5, new String[]{ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertFalse(page.last("locationUpdate").getBoolean("success"));

            // The permission is now granted, but this test never simulated a fix, so the 1.0
            // timeout runs out and the report comes back restricted.
            shadowOf(app.activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
            PageProbe.runServerCommand("getLocation", map("timeout", 1.0));
            assertTrue(app.idleUntil(() -> !app.backend.received("setLocation").isEmpty(), 5000));
            assertEquals(true, app.backend.received("setLocation").get(0).p.get("restricted"));
        }
    }

    @Test
    public void aCallbackRetryingOnAFailedConnectionIsToldAgainAndTheOthersAreToldToo() {
        // a client without the location API: connecting fails
        final GoogleApiConnector connector = new GoogleApiConnector(new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build());
        final List<String> told = new ArrayList<>();
        // On its first failure this callback registers itself again; the size check stops it from
        // doing so a second time and looping forever.
        connector.runWhenConnected(new GoogleApiConnectionCallback() {
            @Override
            public void onConnected(GoogleApiClient client) {
            }

            @Override
            public void onFailed() {
                told.add("retrying");
                if (told.size() == 1) {
                    connector.runWhenConnected(this);
                }
            }
        });
        connector.runWhenConnected(new GoogleApiConnectionCallback() {
            @Override
            public void onConnected(GoogleApiClient client) {
            }

            @Override
            public void onFailed() {
                told.add("other");
            }
        });
        // The connection attempt and the failure callbacks run on the main looper, so idling it
        // delivers them.
        shadowOf(Looper.getMainLooper()).idle();
        // The order shows that the first failure reaches both callbacks that were already
        // registered, and only then is the re-registered one told a second time.
        assertEquals(Arrays.asList("retrying", "other", "retrying"), told);
    }
}
