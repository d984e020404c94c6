package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * The intro slider was moved to the next slide; {@code position} is the slide id.
 */
public class IntroSliderNextEvent extends Event {
    public final int position;
    public final boolean visible;

    /**
     * int and boolean, so these cannot be null; an absent value must be given as 0 or false.
     */
    public IntroSliderNextEvent(TrackingEventType type, int position, boolean visible, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.position = position;
        this.visible = visible;
    }
}
