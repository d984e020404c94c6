package com.telbero.android.lib.controller.tracking;

/**
 * The tracking event types and the length of the start-up window during which the hub buffers
 * events for trackers added later.
 */
public final class TrackingEvents {

    /** Seconds after the hub's creation during which events are buffered for replay. */
    public static int BUFFER_DURATION_SECONDS = 10;

    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every later
     * one.
     */
    public enum TrackingEventType {
        PAGE_VIEW,
        INTRO_SLIDER_SHOW,
        INTRO_SLIDER_SKIP,
        INTRO_SLIDER_NEXT,
        INTRO_SLIDER_PREVIOUS,
        ADDED_PAYMENT_INFO,
        ADD_TO_CART,
        ADD_TO_WISH_LIST,
        INITIATED_CHECKOUT,
        LIKE,
        INVITE,
        LOGIN,
        OPENED_FROM_PUSH_NOTIFICATION,
        COMPLETED_REGISTRATION,
        PURCHASE,
        SEARCH,
        SHARE,
        CUSTOM_EVENT,
        USER_TIMING,
        SET_CAMPAIGN_WITH_URL,
        SET_SESSION_START,
        SET_SESSION_END,
        SET_USER_ID,
        SET_CUSTOM_VALUES
    }

    private TrackingEvents() {
    }
}
