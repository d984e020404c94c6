/*
 * Checks how the app reports and requests Android permissions under Robolectric. One test has the
 * server issue getAppPermissions during launch, and again after CAMERA is granted, reading each
 * permission's granted or denied state from the getAppPermissionsResponse messages. The other test
 * asks PermissionManager for CAMERA with request code 2, checks that only a result carrying that
 * code reaches the listener, and checks that an already granted permission is answered at once
 * without calling the listener.
 */
package com.telbero.android.lib.controller.permission;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.deeplink.PageProbe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's permissions. */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {

    @Test
    public void getAppPermissionsAnswersTheServerWithEachState() throws Exception {
        // The server's getAppPermissions runs during the start, so the first response has already
        // been received here.
        try (AppStart app = PageProbe.launchReady(command("getAppPermissions", map()))) {
            Map<String, Object> answer = app.backend.received("getAppPermissionsResponse").get(0).p;
            assertEquals("denied", answer.get(ACCESS_FINE_LOCATION));
            assertEquals("denied", answer.get(CAMERA));

            shadowOf(app.activity.getApplication()).grantPermissions(CAMERA);
            PageProbe.runServerCommand("getAppPermissions", map());
            // The answer to the server command is produced on the main looper; idling lets it
            // reach the backend as the second response.
            app.idle();
            answer = app.backend.received("getAppPermissionsResponse").get(1).p;
            assertEquals("granted", answer.get(CAMERA));
            assertEquals("denied", answer.get(ACCESS_FINE_LOCATION));
        }
    }

    @Test
    public void runtimeResultReachesTheListenerOfItsRequestCode() throws Exception {
        try (AppStart app = AppStart.launch()) {
            List<String> heard = new ArrayList<>();
            PermissionManager permissions = PermissionManager.getInstance();
            // false means the permission is not granted yet and a request was made to the
            // platform.
            assertFalse(permissions.checkPermission(CAMERA, 2, (code, granted) -> heard.add(code + " " + granted)));
            assertEquals(CAMERA, shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);

            // A result with code 4 belongs to no listener here, so nothing must be heard from it.
            app.activity.onRequestPermissionsResult(4, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
            app.activity.onRequestPermissionsResult(2, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(List.of("2 true"), heard);

            shadowOf(app.activity.getApplication()).grantPermissions(CAMERA);
            // Returns true once granted, and the listener is not called, so heard keeps its single
            // entry.
            assertTrue(permissions.checkPermission(CAMERA, 2, (code, granted) -> heard.add("again")));
            assertEquals(1, heard.size());
        }
    }
}
