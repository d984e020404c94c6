package com.telbero.android.lib.controller.tracking.tracker.appsflyer;

import com.telbero.android.lib.controller.tracking.tracker.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The AppsFlyer tracker. The AppsFlyer SDK is not part of the app, so this tracker only records what
 * it is asked to send ({@link #sent}), in order. It takes every event a page can switch on, until
 * the page's event switches turn some off; one AppsFlyer tracker exists at a time.
 */
public class AppsFlyerTracker extends Tracker {
    private static AppsFlyerTracker instance;

    public final String devKey;
    /** The events asked to be sent: name and values. */
    public final List<SentEvent> sent = Collections.synchronizedList(new ArrayList<SentEvent>());

    /** One recorded event. */
    public static final class SentEvent {
        public final String event;
        public final Map<String, Object> values;

        SentEvent(String event, Map<String, Object> values) {
            this.event = event;
            this.values = values;
        }
    }

    AppsFlyerTracker(String name, String devKey, Boolean useNetPrices) {
        super(name, useNetPrices);
        this.devKey = devKey;
        tracksPageView = tracksCustomEvent = tracksUserTiming = tracksAddToCart = tracksInitiatedCheckout = true;
        tracksPurchase = tracksShare = tracksLike = tracksInvite = tracksSearch = tracksSetCampaignWithUrl = true;
        tracksAddToWishlist = tracksAddedPaymentInfo = tracksCompletedRegistration = tracksLogin = true;
        tracksOpenedFromPushNotification = true;
    }

    /** A new tracker configured with the page's event switches, or null if one exists already. */
    public static synchronized AppsFlyerTracker create(String name, String devKey, Boolean useNetPrices, Map<String, ?> configureEvents) {
        if (instance != null) {
            return null;
        }
        instance = new AppsFlyerTracker(name, devKey, useNetPrices);
        instance.configure(configureEvents);
        return instance;
    }

    /** Forgets the existing tracker, so that a new one can be created. */
    public static synchronized void reset() {
        instance = null;
    }

    @Override
    protected void send(String event, Map<String, Object> values) {
        sent.add(new SentEvent(event, values));
    }
}
