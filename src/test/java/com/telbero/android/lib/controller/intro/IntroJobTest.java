package com.telbero.android.lib.controller.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.tracking.TrackingEvents;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;
import com.telbero.android.shopgateintroslider.IntroSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The intro slider starts on the first start of an app version, not again once it
 * was skipped or finished in that version; shown, skipped and next reach the trackers.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroJobTest {

    /** A tracker that follows the intro slider events. */
    static final class IntroTracker extends Tracker {
        final List<String> seen = new ArrayList<>();

        IntroTracker() {
            super("intro", false);
            // Only events the tracker opts in to are sent to it.
            tracksIntroSliderShow = tracksIntroSliderSkip = tracksIntroSliderNext = tracksIntroSliderPrevious = true;
        }

        @Override
        protected void send(String event, Map<String, Object> values) {
            // Records each event with its "position" value.
            seen.add(event + " " + values.get("position"));
        }
    }

    @Test
    public void introShowsOncePerAppVersionAndIsTracked() throws Exception {
        // the hub replays what it got during the start to trackers added later (the whole test long)
        int bufferSeconds = TrackingEvents.BUFFER_DURATION_SECONDS;
        TrackingEvents.BUFFER_DURATION_SECONDS = 600;
        try (AppStart app = AppStart.launch()) {
            IntroSlider slider = app.activity.introSliderController.slider;
            assertEquals("first start of this version shows the slider", View.VISIBLE, slider.getVisibility());
            IntroTracker tracker = new IntroTracker();
            // The tracker is added after the start, so introSliderShow can only come from the
            // replay.
            app.activity.trackingHub.addTracker("intro", tracker);

            slider.performClick();          // next slide
            slider.performClick();          // last slide
            slider.performClick();          // done
            assertEquals(View.GONE, slider.getVisibility());
            // The list is compared exactly, so an extra or reordered event fails.
            assertEquals(List.of("introSliderShow 0", "introSliderSkip 2", "introSliderNext 2", "introSliderPrevious 0"), tracker.seen);

            // A restart keeps the stored state, so the slider stays hidden in the same version.
            app.restart();
            assertEquals("left in this version: not again", View.GONE, app.activity.introSliderController.slider.getVisibility());
            // a new app version: shown again
            shadowOf(app.activity.getPackageManager()).getInternalMutablePackageInfo(app.activity.getPackageName()).versionCode++;
            app.restart();
            assertEquals(View.VISIBLE, app.activity.introSliderController.slider.getVisibility());
        } finally {
            // The field is static, so it is restored even when the test fails.
            TrackingEvents.BUFFER_DURATION_SECONDS = bufferSeconds;
        }
    }
}
