/*
 * Tests for ActivityLauncher. It starts an activity for a result and hands each result to the
 * callback given with its request code. The callback receives the result code, the data intent and
 * an ok flag. A test launches the app, registers requests, and then feeds results back through the
 * Robolectric activity shadow.
 */
package com.telbero.android.lib.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telbero.android.app.AppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activities started for a result. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    @Test
    public void eachResultReachesItsCallbackOnce() throws Exception {
        try (AppStart app = AppStart.launch()) {
            ActivityLauncher launcher = app.activity.controllerSet.activityLauncher;
            List<String> results = new ArrayList<>();
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            Intent call = new Intent(Intent.ACTION_DIAL);
            // startActivityForResult returns true when the activity could be started.
            assertTrue(launcher.startActivityForResult(pick, 1001, (code, data, ok) -> results.add("pick " + code + " " + data.getAction())));
            assertTrue(launcher.startActivityForResult(call, 1002, (code, data, ok) -> results.add("call " + code)));

            shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent("picked"));
            shadowOf(app.activity).receiveResult(call, Activity.RESULT_CANCELED, new Intent());
            // A second result for the same request reaches no callback: after its first result the
            // callback is gone.
            shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent("again"));
            // RESULT_OK is -1 and RESULT_CANCELED is 0, which gives the codes in the expected
            // strings.
            assertEquals(List.of("pick -1 picked", "call 0"), results);
        }
    }

    @Test
    public void missingActivityDeliversTheFailureCode() throws Exception {
        try (AppStart app = AppStart.launch()) {
            // With activity checking on, Robolectric throws when no activity resolves the intent,
            // so the launcher's failure path runs.
            shadowOf(app.activity.getApplication()).checkActivities(true);
            List<String> results = new ArrayList<>();
            Intent nowhere = new Intent("com.telbero.NO_SUCH_ACTION");
            assertFalse(app.activity.controllerSet.activityLauncher.startActivityForResult(nowhere, 7,
                    (code, data, ok) -> results.add(code + " " + ok + " " + data.getAction())));
            // On failure the launcher returns false and still calls the callback, with the failure
            // code, ok false and the intent it was given.
            assertEquals(List.of("-2 false com.telbero.NO_SUCH_ACTION"), results);
        }
    }
}
