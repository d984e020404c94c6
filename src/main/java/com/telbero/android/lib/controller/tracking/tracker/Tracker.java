/*
 * Defines the common tracker side of event delivery: each public event method packs its arguments
 * into an ordered map named after the event and hands it to deliver, which calls the subclass's
 * send and then notifies the listener. Subclasses decide which events they take by setting the
 * tracks flags in their constructors, and configure may then change some of them from a map of
 * switches. The key names used here are the ones FacebookTracker's send looks up, so renaming a
 * key here changes what it reads.
 */
package com.telbero.android.lib.controller.tracking.tracker;

import com.telbero.android.lib.controller.tracking.event.Product;
import com.telbero.android.lib.controller.tracking.event.Promotion;
import com.telbero.android.lib.controller.tracking.tracker.listener.TrackingListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An analytics tracker the hub sends events to. Each {@code tracksXxx} flag says whether the
 * tracker takes that event (the hub and the handlers check it before calling); {@link #configure}
 * sets the flags from a page's event switches. Each event method hands the event's name and its
 * values, keyed by parameter name, to {@link #send}, which the concrete tracker implements.
 */
public abstract class Tracker {
    public final String name;
    /** Whether amounts are sent net (true) or gross. */
    public final boolean useNetPrices;
    /**
     * Optional; when set, it is told of every event after send returns, with the same values map.
     */
    public TrackingListener listener;

    /**
     * Each flag starts false unless a subclass constructor sets it; the intro slider flags are not
     * named in configure, so only a subclass can set them.
     */
    public boolean tracksPageView;
    public boolean tracksIntroSliderShow;
    public boolean tracksIntroSliderSkip;
    public boolean tracksIntroSliderNext;
    public boolean tracksIntroSliderPrevious;
    public boolean tracksAddedPaymentInfo;
    public boolean tracksAddToCart;
    public boolean tracksAddToWishlist;
    public boolean tracksInitiatedCheckout;
    public boolean tracksLike;
    public boolean tracksInvite;
    public boolean tracksLogin;
    public boolean tracksOpenedFromPushNotification;
    public boolean tracksCompletedRegistration;
    public boolean tracksPurchase;
    public boolean tracksSearch;
    public boolean tracksShare;
    public boolean tracksCustomEvent;
    public boolean tracksUserTiming;
    public boolean tracksSetCampaignWithUrl;

    protected Tracker(String name, Boolean useNetPrices) {
        this.name = name;
        // A null or false argument means gross prices; only Boolean.TRUE turns net prices on.
        this.useNetPrices = Boolean.TRUE.equals(useNetPrices);
    }

    /**
     * Sets the flags named in the page's event switches (pageView, customEvent, timedEvent,
     * addToCart, initiateCheckout, purchase, share, like, invite, search, campaign, addToWishlist,
     * addedPaymentInfo, completedRegistration, login, openedFromPushNotification); other flags stay.
     */
    public void configure(Map<String, ?> events) {
        // A null map leaves every flag as the constructor set it.
        if (events == null) {
            return;
        }
        for (Map.Entry<String, ?> event : events.entrySet()) {
            // A switch whose value is not a Boolean, such as the string "true", is skipped and its
            // flag stays.
            if (!(event.getValue() instanceof Boolean)) {
                continue;
            }
            boolean on = (Boolean) event.getValue();
            // Example: {pageView: true, purchase: "yes", foo: false} sets tracksPageView to true,
            // leaves tracksPurchase since its value is a string, and ignores the unknown key foo.
            switch (event.getKey()) {
                case "pageView": tracksPageView = on; break;
                case "customEvent": tracksCustomEvent = on; break;
                // The switch names differ from some flag names: timedEvent sets tracksUserTiming,
                // campaign sets tracksSetCampaignWithUrl and initiateCheckout sets
                // tracksInitiatedCheckout.
                case "timedEvent": tracksUserTiming = on; break;
                case "addToCart": tracksAddToCart = on; break;
                case "initiateCheckout": tracksInitiatedCheckout = on; break;
                case "purchase": tracksPurchase = on; break;
                case "share": tracksShare = on; break;
                case "like": tracksLike = on; break;
                case "invite": tracksInvite = on; break;
                case "search": tracksSearch = on; break;
                case "campaign": tracksSetCampaignWithUrl = on; break;
                case "addToWishlist": tracksAddToWishlist = on; break;
                case "addedPaymentInfo": tracksAddedPaymentInfo = on; break;
                case "completedRegistration": tracksCompletedRegistration = on; break;
                case "login": tracksLogin = on; break;
                case "openedFromPushNotification": tracksOpenedFromPushNotification = on; break;
                // Unknown keys are ignored, so a misspelled switch changes nothing.
                default: break;
            }
        }
    }

    /** The activity resumed. */
    public void onResume() {
    }

    /**
     * Each event method passes alternating key and value arguments; the keys are what send
     * implementations look up, so FacebookTracker reads pageType, pageName and pageTitle by these
     * names.
     */
    public void pageView(String pageName, String url, String pageTitle, String pageType, Map<String, Object> customParams) {
        deliver("pageView", "pageName", pageName, "url", url, "pageTitle", pageTitle, "pageType", pageType, "customParams", customParams);
    }

    /**
     * The int and boolean are boxed into the map as Integer and Boolean.
     */
    public void introSliderShow(int position, boolean visible) {
        deliver("introSliderShow", "position", position, "visible", visible);
    }

    public void introSliderSkip(int position, boolean visible) {
        deliver("introSliderSkip", "position", position, "visible", visible);
    }

    public void introSliderNext(int position, boolean visible) {
        deliver("introSliderNext", "position", position, "visible", visible);
    }

    public void introSliderPrevious(int position, boolean visible) {
        deliver("introSliderPrevious", "position", position, "visible", visible);
    }

    public void addedPaymentInfo(Boolean success, String paymentInfo, Map<String, Object> customParams) {
        deliver("addedPaymentInfo", "success", success, "paymentInfo", paymentInfo, "customParams", customParams);
    }

    public void addToCart(List<Promotion> items, Map<String, Object> customParams) {
        deliver("addToCart", "items", items, "customParams", customParams);
    }

    public void addToWishlist(List<Promotion> items, Map<String, Object> customParams) {
        deliver("addToWishlist", "items", items, "customParams", customParams);
    }

    /**
     * Both net and gross values are delivered; a tracker picks one by its useNetPrices flag, as
     * FacebookTracker does.
     */
    public void initiatedCheckout(Double valueNet, Double valueGross, String type, String id, Double numItems, Boolean paymentInfoAvailable, String currency, Map<String, Object> customParams) {
        deliver("initiatedCheckout", "valueNet", valueNet, "valueGross", valueGross, "type", type, "id", id, "numItems", numItems,
                "paymentInfoAvailable", paymentInfoAvailable, "currency", currency, "customParams", customParams);
    }

    public void like(String type, String id, String name, String network, Map<String, Object> customParams) {
        deliver("like", "type", type, "id", id, "name", name, "network", network, "customParams", customParams);
    }

    public void invite(String type, String id, String name, String network, Map<String, Object> customParams) {
        deliver("invite", "type", type, "id", id, "name", name, "network", network, "customParams", customParams);
    }

    public void share(String type, String id, String name, String network, Map<String, Object> customParams) {
        deliver("share", "type", type, "id", id, "name", name, "network", network, "customParams", customParams);
    }

    public void login(String method, Map<String, Object> customParams) {
        deliver("login", "method", method, "customParams", customParams);
    }

    /**
     * The map then holds only the customParams entry.
     */
    public void openedFromPushNotification(Map<String, Object> customParams) {
        deliver("openedFromPushNotification", "customParams", customParams);
    }

    public void completedRegistration(String method, Map<String, Object> customParams) {
        deliver("completedRegistration", "method", method, "customParams", customParams);
    }

    /** A purchase: revenue is the gross and total the net amount. */
    public void purchase(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, Double discount, Double total, String currency, String coupon, List<Product> products, List<Promotion> promotions, Map<String, Object> customParams) {
        // FacebookTracker reads products, currency and total or revenue from this map; the
        // promotions list is delivered but it does not read it.
        deliver("purchase", "transactionId", transactionId, "affiliation", affiliation, "revenue", revenue, "tax", tax, "shipping", shipping,
                "discount", discount, "total", total, "currency", currency, "coupon", coupon, "products", products, "promotions", promotions,
                "customParams", customParams);
    }

    public void search(String query, Boolean success, String type, Map<String, Object> customParams) {
        deliver("search", "query", query, "success", success, "type", type, "customParams", customParams);
    }

    public void customEvent(String shortName, String category, String action, String name, Map<String, Object> customParams) {
        deliver("customEvent", "shortName", shortName, "category", category, "action", action, "name", name, "customParams", customParams);
    }

    public void userTiming(String category, String variable, String label, Long duration, Map<String, Object> customParams) {
        deliver("userTiming", "category", category, "variable", variable, "label", label, "duration", duration, "customParams", customParams);
    }

    /**
     * This and the next three methods send no customParams key, so a send that copies custom
     * parameters finds none.
     */
    public void setCampaignWithUrl(String url) {
        deliver("setCampaignWithUrl", "url", url);
    }

    public void setSessionStart(String name) {
        deliver("setSessionStart", "name", name);
    }

    public void setUserId(String userId, Double age, String gender) {
        deliver("setUserId", "userId", userId, "age", age, "gender", gender);
    }

    public void setCustomValues(Map<String, Object> values, Map<String, Object> hints) {
        deliver("setCustomValues", "values", values, "hints", hints);
    }

    /** Sends one event to the tracker's service. */
    protected abstract void send(String event, Map<String, Object> values);

    /**
     * Builds the values map from pairs: even positions hold String keys, the next position their
     * value; an odd count would index past the array, so every caller passes complete pairs.
     */
    private void deliver(String event, Object... keysAndValues) {
        // LinkedHashMap keeps the parameters in call order and accepts null values, so a missing
        // argument still appears as a key mapped to null.
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // send runs before the listener; if send throws, the listener is not told, and the
        // listener gets the same map send received.
        send(event, values);
        if (listener != null) {
            listener.onEventSent(this, event, values);
        }
    }
}
