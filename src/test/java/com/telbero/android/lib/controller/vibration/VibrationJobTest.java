/*
 * Sends the vibrate command at version 2.0 with each style and checks the pattern that the
 * Robolectric vibrator shadow last received. "double", "short" and "long" each get their own
 * pattern, while a missing style and the unknown "wobble" both get the 400 ms pattern.
 */
package com.telbero.android.lib.controller.vibration;

import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.telbero.android.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's vibrate command vibrates with its style's pattern. */
@RunWith(RobolectricTestRunner.class)
public class VibrationJobTest {

    private static void vibrate(Object style) {
        // A null style sends an empty parameter map rather than a style entry with a null value.
        AppStart.run("2.0", null, command("vibrate", style == null ? map() : map("style", style)));
    }

    @Test
    public void vibrateUsesTheStylesPattern() throws Exception {
        try (AppStart app = AppStart.launch()) {
            Vibrator vibrator = (Vibrator) app.activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrate("double");
            assertArrayEquals(new long[]{0, 200, 150, 200}, shadowOf(vibrator).getPattern());
            vibrate("short");
            assertArrayEquals(new long[]{0, 100}, shadowOf(vibrator).getPattern());
            vibrate(null);
            assertArrayEquals(new long[]{0, 400}, shadowOf(vibrator).getPattern());
            vibrate("long");
            assertArrayEquals(new long[]{0, 1000}, shadowOf(vibrator).getPattern());
            vibrate("wobble");
            assertArrayEquals(new long[]{0, 400}, shadowOf(vibrator).getPattern());

            // a device without a vibrator: nothing is played
            shadowOf(vibrator).setHasVibrator(false);
            // The pattern read afterwards is still the one from "wobble", which shows that the
            // double pattern was not played once the device reports no vibrator.
            vibrate("double");
            assertArrayEquals(new long[]{0, 400}, shadowOf(vibrator).getPattern());
        }
    }
}
