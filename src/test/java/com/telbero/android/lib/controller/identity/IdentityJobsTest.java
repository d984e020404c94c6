/*
 * Drives Facebook login and logout through a page's commands under Robolectric, and checks the
 * events the page hears. The logIn helper runs the page command and captures the login activity
 * the app started for a result. The test then feeds that same intent back through receiveResult
 * three ways: with the outcome of a created login activity, with a cancel, and with an error
 * extra. Each login attempt must yield one identityServiceDidLogIn event, and a logout yields one
 * identityServiceDidLogOut event.
 */
package com.telbero.android.lib.controller.identity;

import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.deeplink.PageProbe;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Facebook login and logout from a page. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {

    /** The page asks for a Facebook login; returns the login activity's intent. */
    private static Intent logIn(AppStart app, PageProbe page) {
        // The login must launch FacebookActivity for a result. getNextStartedActivityForResult
        // takes that entry off the shadow's list, so each call of this helper sees only its own
        // launch.
        page.run("logInWithIdentityService", map("service", "facebook"));
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The caller passes this same intent back to receiveResult, which matches the result to
        // this request.
        return started.intent;
    }

    @Test
    public void loginResultsAndLogoutReachThePage() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            // Records events with these two names so that last() and events() can read them later.
            PageProbe page = PageProbe.listening(app.activity, "identityServiceDidLogIn", "identityServiceDidLogOut");

            // the login activity signs the user in and the app hands its result on
            Intent login = logIn(app, page);
            // Creating the login activity with the app's intent lets it set a result code and a
            // result intent, which its shadow keeps.
            ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login).create();
            ShadowActivity result = shadowOf(facebook.get());
            // Hands that result to the app's activity as the platform would, and the login
            // handling then sends identityServiceDidLogIn to the page.
            shadowOf(app.activity).receiveResult(login, result.getResultCode(), result.getResultIntent());
            JSONObject in = page.last("identityServiceDidLogIn");
            assertEquals("facebook", in.getString("service"));
            assertTrue(in.getBoolean("success"));
            assertEquals(FacebookActivity.STAND_IN_TOKEN, in.getString("token"));
            // The expiry is in epoch milliseconds and must lie in the future.
            assertTrue(in.getLong("tokenExpiryDate") > System.currentTimeMillis());

            page.run("logOutFromIdentityService", map("service", "facebook"));
            assertEquals("facebook", page.last("identityServiceDidLogOut").getString("service"));

            // cancelled
            shadowOf(app.activity).receiveResult(logIn(app, page), Activity.RESULT_CANCELED, null);
            // A cancel with no data still yields an event, but with success false and no token key
            // at all.
            JSONObject cancelled = page.last("identityServiceDidLogIn");
            assertFalse(cancelled.getBoolean("success"));
            assertFalse(cancelled.has("token"));

            // error
            Intent error = new Intent().putExtra(LoginManager.EXTRA_ERROR, "network down");
            // RESULT_OK alone is not a success: the error extra turns this into a failed event
            // that carries the message.
            shadowOf(app.activity).receiveResult(logIn(app, page), Activity.RESULT_OK, error);
            JSONObject failed = page.last("identityServiceDidLogIn");
            assertFalse(failed.getBoolean("success"));
            assertEquals("network down", failed.getString("errorMessage"));
            // There is one event per login attempt (success, cancel, error), with none merged or
            // dropped.
            assertEquals(3, page.events("identityServiceDidLogIn").size());
        }
    }
}
