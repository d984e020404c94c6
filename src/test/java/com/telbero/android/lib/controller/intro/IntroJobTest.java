package com.telbero.android.lib.controller.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.tracking.TrackingEvents;
import com.telbero.android.lib.controller.tracking.tracker.Tracker2;
import com.telbero.android.shopgateintroslider.IntroSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 11, job 2: the intro slider starts on the first start of an app version, not again once it
 * was skipped or finished in that version; shown, skipped and next reach the trackers.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroJobTest {

    /** A tracker that follows the intro slider events. */
    static final class IntroTracker extends Tracker2 {
        final List<String> seen = new ArrayList<>();

        IntroTracker() {
            super("intro", false);
            tracksIntroSliderShow = tracksIntroSliderSkip = tracksIntroSliderNext = tracksIntroSliderPrevious = true;
        }

        @Override
        protected void send(String event, Map<String, Object> values) {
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
            assertTrue("first start of this version shows the slider", slider.isShowing());
            IntroTracker tracker = new IntroTracker();
            app.activity.webController.addTracker("intro", tracker);

            slider.performClick();          // next slide
            slider.next();                  // last slide
            slider.previous();
            slider.skip();
            assertFalse(slider.isShowing());
            assertEquals(slider.getVisibility(), android.view.View.GONE);
            assertEquals(List.of("introSliderShow 0", "introSliderSkip 1", "introSliderNext 2", "introSliderPrevious 1"), tracker.seen);

            app.restart();
            assertFalse("skipped in this version: not again", app.activity.introSliderController.slider.isShowing());
            // switched off: not started either
            assertFalse(app.activity.introSliderController.checkAndStartIntroSlider(false));
        } finally {
            TrackingEvents.BUFFER_DURATION_SECONDS = bufferSeconds;
        }
    }
}
