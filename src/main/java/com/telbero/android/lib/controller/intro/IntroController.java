package com.telbero.android.lib.controller.intro;

import android.content.Context;

import com.google.gson.Gson;
import com.telbero.android.lib.controller.appinfo.AppVersionProvider;
import com.telbero.android.lib.controller.intro.model.IntroSliderShownInfo;
import com.telbero.android.lib.controller.lifecycle.LifecycleListener;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.tracking.TrackingEventFilter;
import com.telbero.android.lib.controller.tracking.TrackingEvents;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.tracking.event.IntroSliderShowEvent;
import com.telbero.android.lib.controller.tracking.event.IntroSliderSkipEvent;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.shopgateintroslider.IntroSlider;
import com.telbero.android.shopgateintroslider.listener.IntroSliderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Mediator class that serves as a link between the {@link IntroSlider} and the {@link
 * IntroConfig}. In case an injected object receives an event from the IntroSlider it redirects
 * that event to the IntroConfig.
 */
public final class IntroController implements LifecycleListener, IntroSliderListener {

    /**
     * Logging tag, the simple class name.
     */
    public String tag;
    public final IntroSlider slider;
    public final AppVersionProvider appVersionProvider;
    public final CacheSettings cache;
    private final TrackingHub trackingManager;
    private final Context context;
    private final IntroConfig listener;
    private final Gson gson;

    public IntroController(
        Context context,
        IntroSlider slider,
        IntroConfig listener,
        CacheSettings cache,
        AppVersionProvider appVersionProvider,
        TrackingHub trackingManager,
        Gson gson) {
        tag = getClass().getSimpleName();
        this.context = context;
        this.slider = slider;
        this.listener = listener;
        this.cache = cache;
        this.appVersionProvider = appVersionProvider;
        this.trackingManager = trackingManager;
        this.gson = gson;
    }

    /**
     * Creates the params to be used for the intro slider event tracking
     * @return
     *      the params map with the expected keys
     */
    private static Map<String, Object> createTrackingParams() {
        // A new map per call, so params from one event never reach another.
        Map<String, Object> params = new HashMap<>();
        params.put("blacklist", true);
        params.put("trackers", new ArrayList<String>());
        return params;
    }

    /**
     * Nothing to pause here.
     */
    @Override
    public void onPaused() {

    }

    /**
     * Whenever an event is taking place during the intro process {@link #onIntroShown(int)} have an opportunity to react.
     * Use this opportunity to track intro events.
     * @param sliderId id of the slider's layout
     */
    @Override
    public void onIntroShown(int sliderId) {
        // The event is recorded in the hub first. Then each tracker left by the filter is called
        // directly. The listener is notified last.
        Map<String, Object> params = createTrackingParams();
        trackingManager.bufferEvent(new IntroSliderShowEvent(TrackingEvents.TrackingEventType.INTRO_SLIDER_SHOW, sliderId, true,
            null, params));
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEvents.TrackingEventType.INTRO_SLIDER_SHOW,
            trackingManager.trackers, params)) {
            // Trackers that opt out are only logged and get no call.
            if (tracker.tracksIntroSliderShow) {
                tracker.introSliderShow(sliderId, true);
            } else {
                Logger.verbose(trackingManager.TAG,
                    "tracker: " + tracker.name + " does not track 'introSliderShow' event.", true);
            }
        }
        listener.onIntroSliderShown();
    }

    @Override
    public void onIntroSkipped(int finisherId, int nextId, int previousId) {
        // Same tracking order as onIntroShown, using finisherId for the skip event.
        Map<String, Object> params = createTrackingParams();
        trackingManager.bufferEvent(new IntroSliderSkipEvent(TrackingEvents.TrackingEventType.INTRO_SLIDER_SKIP, finisherId, true,
            null, params));
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEvents.TrackingEventType.INTRO_SLIDER_SKIP,
            trackingManager.trackers, params)) {
            if (tracker.tracksIntroSliderSkip) {
                tracker.introSliderSkip(finisherId, true);
            } else {
                Logger.verbose(trackingManager.TAG,
                    "tracker: " + tracker.name + " does not track 'introSliderSkip' event.", true);
            }
        }
        // The next and previous ids are tracked only as part of the skip, with the same params.
        trackingManager.trackIntroSliderNext(nextId, true, null, params);
        trackingManager.trackIntroSliderPrevious(previousId, true, null, params);

        // Save a flag in cache so the intro slider is not shown again for this app version.
        int currentAppVersion = appVersionProvider.getVersionCode();
        // The entry stores the version code in field b. Version 42 gives JSON with b=42 and a=true
        // under "intro_slider"/"intro_slider_shown_info".
        final IntroSliderShownInfo info = new IntroSliderShownInfo(currentAppVersion, true);
        final String json = gson.toJson(info);
        final CacheEntry entry = new CacheEntry(json, "intro_slider", "intro_slider_shown_info");
        cache.saveEntry(entry);
        // Called after the cache write, so the listener sees the flag already saved.
        listener.onIntroSliderSkipped();
    }

    /**
     * Start the intro slider, unless the intro layout is switched off or the slider was already left
     * (skipped or finished) in this app version: {@link #onIntroSkipped} saves that entry.
     *
     * @param active whether the intro layout is switched on ({@link IntroLayoutConfig#isIntroLayoutEnabled()})
     * @return whether the slider was started
     */
    public boolean checkAndStartIntroSlider(boolean active) {
        if (!active || slider == null) {
            return false;
        }
        final CacheEntry entry = cache.getEntry("intro_slider_shown_info", "intro_slider");
        if (entry != null && entry.value != null) {
            final IntroSliderShownInfo info = gson.fromJson(entry.value, IntroSliderShownInfo.class);
            if (info != null && info.a && info.getAppVersion() == appVersionProvider.getVersionCode()) {
                Logger.debug(tag, "intro slider already shown for app version " + info.getAppVersion(), true);
                return false;
            }
        }
        return slider.start();
    }

    @Override
    public void onResumed() {
        // Resumes the slider whenever the lifecycle resumes.
        slider.resume();
    }

}
