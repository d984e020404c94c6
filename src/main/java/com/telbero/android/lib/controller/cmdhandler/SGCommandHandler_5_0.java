/*
 * Turns commands arriving from a web view into page replacements and analytics calls. Each command
 * method has a companion `_spec` method that returns a map of the parameter names it expects and
 * their Java types, with nested maps and lists for structured values. The handler reads the same
 * names without the `+` or `!` prefix. Most `analyticsLog*` handlers follow one path: build an
 * event, pass it to the hub's `bufferEvent`, then filter the hub's trackers by event type and
 * `restrictions` and call the matching method on each tracker whose `tracks*` flag is set. Page
 * views, purchases and user timings go through hub methods instead. Timing start and end share the
 * hub's `timingItems` map, so a start must come before its end.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.tracking.TrackingEventFilter;
import com.telbero.android.lib.controller.tracking.TrackingEvents;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.tracking.event.AddToCartEvent;
import com.telbero.android.lib.controller.tracking.event.AddToWishlistEvent;
import com.telbero.android.lib.controller.tracking.event.AddedPaymentInfoEvent;
import com.telbero.android.lib.controller.tracking.event.CompletedRegistrationEvent;
import com.telbero.android.lib.controller.tracking.event.CustomEvent;
import com.telbero.android.lib.controller.tracking.event.InitiatedCheckoutEvent;
import com.telbero.android.lib.controller.tracking.event.SocialEvent;
import com.telbero.android.lib.controller.tracking.event.Promotion;
import com.telbero.android.lib.controller.tracking.event.SearchEvent;
import com.telbero.android.lib.controller.tracking.event.SetCampaignWithUrlEvent;
import com.telbero.android.lib.controller.tracking.event.SetSessionEndEvent;
import com.telbero.android.lib.controller.tracking.event.SetSessionStartEvent;
import com.telbero.android.lib.controller.tracking.event.SetUserIdEvent;
import com.telbero.android.lib.controller.tracking.event.ShareEvent;
import com.telbero.android.lib.controller.tracking.event.TimingItem;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;
import com.telbero.android.lib.controller.tracking.tracker.appsflyer.AppsFlyerTracker;
import com.telbero.android.lib.controller.tracking.tracker.facebook.FacebookTracker;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds the analytics commands to the 4_0 handler and overrides `replacePage` and its spec. Every
 * command takes `(commandPath, params, webView)` and has a `_spec` method with the same base name.
 * Apart from `replacePage`, no command method here reads `commandPath` or the web view.
 */
public class SGCommandHandler_5_0 extends SGCommandHandler_4_0 {

    /**
     * Prefixes this handler's own debug and error messages. Per-tracker messages use the hub's TAG
     * instead.
     */
    private static final String TAG = SGCommandHandler_5_0.class.getSimpleName();
    /**
     * Shared hub that every analytics command reads or changes: its trackers map keyed by tracker
     * name, its `buffering` flag and its `timingItems`. It is not assigned here, so each analytics
     * command throws `NullPointerException` until it is set.
     */
    public TrackingHub trackingServiceManager;

    /**
     * `src` is listed without a prefix; all other keys carry `+`. The double-brace form builds a
     * fresh anonymous `HashMap` subclass on each call, and that subclass keeps a reference to this
     * handler.
     */
    @Override
    public Object replacePage_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("src", String.class);
            put("+title", String.class);
            put("+previewSrc", String.class);
            put("+previewParams", Map.class);
            put("+targetTab", String.class);
            put("+nonUserInteractionViewChange", Boolean.class);
        }};
    }

    @Override
    public void replacePage(String commandPath, Map<String, Object> params, SGWebView sgWebView) {
        if (sgWebView != null) {
            String src = (String) params.get("src");
            String title = (String) params.get("title");
            String previewSrc = (String) params.get("previewSrc");

            // Values are read straight from `params` and cast. A value of another type throws
            // `ClassCastException` instead of being treated as absent.
            Object nonUserInteractionParam = params.get("nonUserInteractionViewChange");
            Map<String, Object> previewParams = (Map<String, Object>) params.get("previewParams");
            Map<String, Object> navbarParams = (Map<String, Object>) params.get("navigationBarParams");
            boolean nonUserInteractionViewChange;
            // Defaults to false when the key is missing. The `(boolean)` cast unboxes the stored
            // `Boolean`, so a non-Boolean value throws.
            nonUserInteractionViewChange = (nonUserInteractionParam != null && (boolean) nonUserInteractionParam);

            // Missing preview or navigation-bar maps become empty JSON objects, so the web view
            // always receives non-null JSON. A present map is copied into a new `JSONObject`.
            JSONObject previewJSON = previewParams != null ? new JSONObject(previewParams) : new JSONObject();
            JSONObject navbarJSON = navbarParams != null ? new JSONObject(navbarParams) : new JSONObject();

            if (src != null) {
                // The page commands are notified first, and they receive the web view's
                // `getmSrc()` value, which is read before the web view's own `replacePage` runs on
                // the next line.
                pageCommands.replacePage(src, title, previewSrc, nonUserInteractionViewChange, sgWebView.getmSrc());
                sgWebView.replacePage(src, title, previewSrc, previewJSON, navbarJSON, nonUserInteractionViewChange);
            } else {
                // Without `src` the command only leaves a debug message. Neither the page commands
                // nor the web view are touched.
                Logger.debug(TAG, "The command 'replacePage' is not valid.");
            }
        } else {
            String logMessage = TAG + ": The command 'replacePage' can only be called from a WebView.";
            AppContainer.instance.errorReporter.report(logMessage);
        }
    }
    
    /**
     * `trackerName` is the only plain key. `configureEvents` is a nested map with one optional
     * Boolean per event kind, the same set used by the Google and configure-events specs.
     */
    public Object analyticsAddFacebook_spec(String commandPath) {
        
        return new HashMap<String, Object>() {{
            put("trackerName", String.class);
            put("+useNetPrices", Boolean.class);
            put("+configureEvents", new HashMap<String, Object>() {{
                put("+pageView", Boolean.class);
                put("+customEvent", Boolean.class);
                put("+timedEvent", Boolean.class);
                put("+addToCart", Boolean.class);
                put("+initiateCheckout", Boolean.class);
                put("+purchase", Boolean.class);
                put("+share", Boolean.class);
                put("+like", Boolean.class);
                put("+invite", Boolean.class);
                put("+search", Boolean.class);
                put("+campaign", Boolean.class);
                put("+addToWishlist", Boolean.class);
                put("+addedPaymentInfo", Boolean.class);
                put("+completedRegistration", Boolean.class);
            }});
        }};
    }

    /**
     * Hands the tracker name, the possibly null `useNetPrices` flag and the possibly null
     * `configureEvents` map to the hub unchanged. The hub decides defaults and how the tracker is
     * registered.
     */
    public void analyticsAddFacebook(final String commandPath, final Map<String, Object> params, final SGWebView webView) {
        String trackerName = (String) params.get("trackerName");
        Boolean useNetPrices = (Boolean) params.get("useNetPrices");
        Map<String, Object> configureEvents = (Map<String, Object>) params.get("configureEvents");

        // The tracker name is the key later used by `analyticsRemoveTracker` and
        // `analyticsConfigureTrackerEvents`, so without it nothing is created.
        if (trackerName != null) {
            trackingServiceManager.initFacebookTracker(trackerName, useNetPrices, configureEvents);
        } else {
            Logger.debug(TAG, "The command 'analyticsAddFacebook' is not valid.", true);
        }
    }

    /**
     * Declares the Google settings (property id, sample rate, IP anonymizing, dry run, IDFA
     * collection) plus the shared per-event `configureEvents` map.
     */
    public Object analyticsAddGoogle_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("propertyId", String.class);
            put("trackerName", String.class);
            put("+useNetPrices", Boolean.class);
            put("+sampleRate", Double.class);
            put("+anonymizeIp", Boolean.class);
            put("+dryRun", Boolean.class);
            put("+allowIDFACollection", Boolean.class);
            put("+configureEvents", new HashMap<String, Object>() {{
                put("+pageView", Boolean.class);
                put("+customEvent", Boolean.class);
                put("+timedEvent", Boolean.class);
                put("+addToCart", Boolean.class);
                put("+initiateCheckout", Boolean.class);
                put("+purchase", Boolean.class);
                put("+share", Boolean.class);
                put("+like", Boolean.class);
                put("+invite", Boolean.class);
                put("+search", Boolean.class);
                put("+campaign", Boolean.class);
                put("+addToWishlist", Boolean.class);
                put("+addedPaymentInfo", Boolean.class);
                put("+completedRegistration", Boolean.class);
            }});
        }};
    }

    /**
     * Accepts the command and returns at once. No tracker is created, and the hub is left
     * unchanged.
     */
    public void analyticsAddGoogle(final String commandPath, final Map<String, Object> params, final SGWebView webView) {
        // no-op
    }

    /**
     * Describes the same per-event Boolean map as the add-tracker specs, here applied to a tracker
     * that already exists, addressed by its name.
     */
    public Object analyticsConfigureTrackerEvents_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("trackerName", String.class);
            put("+configureEvents", new HashMap<String, Object>() {{
                put("+pageView", Boolean.class);
                put("+customEvent", Boolean.class);
                put("+timedEvent", Boolean.class);
                put("+addToCart", Boolean.class);
                put("+initiateCheckout", Boolean.class);
                put("+purchase", Boolean.class);
                put("+share", Boolean.class);
                put("+like", Boolean.class);
                put("+invite", Boolean.class);
                put("+search", Boolean.class);
                put("+campaign", Boolean.class);
                put("+addToWishlist", Boolean.class);
                put("+addedPaymentInfo", Boolean.class);
                put("+completedRegistration", Boolean.class);
            }});
        }};
    }

    /**
     * Passes the name and the possibly null event map to the hub's `configureTracker`. With no
     * name the command only logs at debug level.
     */
    public void analyticsConfigureTrackerEvents(final String commandPath, final Map<String, Object> params, final SGWebView webView) {
        String trackerName = (String) params.get("trackerName");
        Map<String, Object> configureEvents = (Map<String, Object>) params.get("configureEvents");

        if (trackerName != null) {
            trackingServiceManager.configureTracker(trackerName, configureEvents);
        } else {
            Logger.debug(TAG, "The command 'analyticsConfigureTracker' is not valid.", true);
        }
    }

    /**
     * Empty map: this command takes no parameters.
     */
    public Object analyticsEndBuffering_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
        }};
    }

    public void analyticsEndBuffering(final String commandPath, final Map<String, Object> params, final SGWebView webView) {
        // Only clears the hub's public `buffering` flag. No command in this handler sets it back
        // to true, and the `bufferEvent` calls below keep being made either way.
        trackingServiceManager.buffering = false;
    }

    /**
     * `success` is the only plain key. `restrictions` pairs a `blacklist` flag with a list of
     * tracker names and is passed on unchanged to both the buffered event and the tracker filter.
     */
    public Object analyticsLogAddedPaymentInfo_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("success", Boolean.class);
            put("+name", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * The first use of the buffer-then-dispatch pattern. The event object is buffered with its
     * restrictions before the live loop, so every call both buffers and dispatches. `customParams`
     * is read even though the spec does not list it; when absent it is passed as null.
     */
    public void analyticsLogAddedPaymentInfo(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        Boolean success = (Boolean) params.get("success");
        String name = (String) params.get("name");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");
        trackingServiceManager.bufferEvent(new AddedPaymentInfoEvent(TrackingEvents.TrackingEventType.ADDED_PAYMENT_INFO, success, name, customParams, restrictions));
        // `TrackingEventFilter.filter` narrows the hub's trackers by event type and the
        // `restrictions` map. The loop then calls only the trackers that opted into this event.
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.ADDED_PAYMENT_INFO,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            // The per-tracker `tracks*` flag gates the call; `continue` skips the log line for
            // trackers that handled the event. The same gate shape is used by every event whose
            // name has a matching flag.
            if (tracker.tracksAddedPaymentInfo) {
                // `success.booleanValue()` unboxes. If `success` is missing, this throws
                // `NullPointerException` at the first tracker that tracks the event, after the
                // event has already been buffered.
                tracker.addedPaymentInfo(Boolean.valueOf(success.booleanValue()), name, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'addedPaymentInfo' event.", true);
        }
    }

    /**
     * `items` is a list whose single template map gives the shape of each item. Price fields are
     * `Double`, and currency is required here.
     */
    public Object analyticsLogAddToCart_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("!items", new ArrayList<Object>() {{
                add(new HashMap<String, Object>() {{
                    put("type", String.class);
                    put("name", String.class);
                    put("id", String.class);
                    put("priceNet", Double.class);
                    put("priceGross", Double.class);
                    put("+quantity", Double.class);
                    put("+categoryId", String.class);
                    put("+categoryName", String.class);
                    put("currency", String.class);
                    put("+brand", String.class);
                    put("+couponCode", String.class);
                }});
            }});
            put("+position", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Builds the `Promotion` list once and shares it between the buffered event and every tracker.
     * `position`, `customDimensions` and `customMetrics` go only into the buffered event; trackers
     * receive just the promotions and `customParams`.
     */
    public void analyticsLogAddToCart(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        List items = (List) params.get("items");
        String position = (String) params.get("position");
        List customDimensions = (List) params.get("customDimensions");
        List customMetrics = (List) params.get("customMetrics");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        // `toPromotions` turns the raw item maps into `Promotion` objects. For example, two item
        // maps give one list of two promotions, handed to every matching tracker.
        List<Promotion> promotions = TrackingEventFilter.toPromotions(items);
        trackingServiceManager.bufferEvent(new AddToCartEvent(TrackingEvents.TrackingEventType.ADD_TO_CART, promotions, position, customDimensions, customMetrics, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.ADD_TO_CART,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksAddToCart) {
                tracker.addToCart(promotions, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'addToCart' event.", true);
        }
    }

    /**
     * Unlike the add-to-cart items, wishlist items declare no quantity or coupon code, and their
     * currency is required.
     */
    public Object analyticsLogAddToWishlist_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("!items", new ArrayList<Object>() {{
                add(new HashMap<String, Object>() {{
                    put("priceNet", Double.class);
                    put("priceGross", Double.class);
                    put("currency", String.class);
                    put("+categoryId", String.class);
                    put("+categoryName", String.class);
                    put("id", String.class);
                    put("type", String.class);
                    put("name", String.class);
                    put("+brand", String.class);
                }});
            }});
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Same flow as add-to-cart, minus position, dimensions and metrics. The shared promotions list
     * goes to the buffered event and to each tracker with `tracksAddToWishlist`.
     */
    public void analyticsLogAddToWishlist(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        List items = (List) params.get("items");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        List<Promotion> promotions = TrackingEventFilter.toPromotions(items);
        trackingServiceManager.bufferEvent(new AddToWishlistEvent(TrackingEvents.TrackingEventType.ADD_TO_WISH_LIST, promotions, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.ADD_TO_WISH_LIST,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksAddToWishlist) {
                tracker.addToWishlist(promotions, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'addToWishList' event.", true);
        }
    }

    /**
     * `registrationMethod` is the only plain key. `customParams` is a free map passed through
     * unchanged.
     */
    public Object analyticsLogCompletedRegistration_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("registrationMethod", String.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * The registration method and custom params are passed as they are, both to the buffered event
     * and to each tracker that tracks completed registrations.
     */
    public void analyticsLogCompletedRegistration(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String registrationMethod = (String) params.get("registrationMethod");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new CompletedRegistrationEvent(TrackingEvents.TrackingEventType.COMPLETED_REGISTRATION, registrationMethod, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.COMPLETED_REGISTRATION,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksCompletedRegistration) {
                tracker.completedRegistration(registrationMethod, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'completedRegistration' event.", true);
        }
    }

    /**
     * `shortName`, `category`, `action` and `name` are all plain keys and are all passed through
     * unchanged.
     */
    public Object analyticsLogEvent_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("shortName", String.class);
            put("category", String.class);
            put("action", String.class);
            put("name", String.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * The event is buffered with all four strings, then each tracker with `tracksCustomEvent` gets
     * the same four strings in the same order.
     */
    public void analyticsLogEvent(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String shortName = (String) params.get("shortName");
        String category = (String) params.get("category");
        String action = (String) params.get("action");
        String name = (String) params.get("name");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new CustomEvent(TrackingEvents.TrackingEventType.CUSTOM_EVENT, shortName, category, action, name, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.CUSTOM_EVENT,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksCustomEvent) {
                tracker.customEvent(shortName, category, action, name, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'customEvent' event.", true);
        }
    }

    /**
     * Numeric values are declared as `Double`, including the item count, so a count of 3 arrives
     * as 3.0.
     */
    public Object analyticsLogInitiatedCheckout_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("valueNet", Double.class);
            put("valueGross", Double.class);
            put("+type", String.class);
            put("+id", String.class);
            put("+numItems", Double.class);
            put("+paymentInfoAvailable", Boolean.class);
            put("+currency", String.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Every value, missing or not, is forwarded unchanged in the same order to the event and to
     * each tracker that tracks initiated checkouts. A number stored as `Integer` rather than
     * `Double` would throw `ClassCastException` at its cast.
     */
    public void analyticsLogInitiatedCheckout(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        Double valueNet = (Double) params.get("valueNet");
        Double valueGross = (Double) params.get("valueGross");
        String type = (String) params.get("type");
        String id = (String) params.get("id");
        Double numItems = (Double) params.get("numItems");
        Boolean paymentInfoAvailable = (Boolean) params.get("paymentInfoAvailable");
        String currency = (String) params.get("currency");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new InitiatedCheckoutEvent(TrackingEvents.TrackingEventType.INITIATED_CHECKOUT, valueNet, valueGross, type, id,
                numItems, paymentInfoAvailable, currency, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.INITIATED_CHECKOUT,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksInitiatedCheckout) {
                tracker.initiatedCheckout(valueNet, valueGross, type, id, numItems, paymentInfoAvailable, currency, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'initiatedCheckout' event.", true);
        }
    }

    /**
     * `name` is the only optional string. `customParams` is not declared here, but the handler
     * still reads it.
     */
    public Object analyticsLogInvite_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("type", String.class);
            put("id", String.class);
            put("+name", String.class);
            put("network", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Invites and likes both build a `SocialEvent` and differ only in the event type passed to the
     * constructor and to the filter.
     */
    public void analyticsLogInvite(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String type = (String) params.get("type");
        String id = (String) params.get("id");
        String name = (String) params.get("name");
        String network = (String) params.get("network");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SocialEvent(TrackingEvents.TrackingEventType.INVITE, type, id, name, network, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.INVITE,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksInvite) {
                tracker.invite(type, id, name, network, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'invite' event.", true);
        }
    }

    public Object analyticsLogLike_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("type", String.class);
            put("id", String.class);
            put("+name", String.class);
            put("network", String.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Same shape as `analyticsLogInvite`, with the LIKE type and the `tracksLike` gate.
     */
    public void analyticsLogLike(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String type = (String) params.get("type");
        String id = (String) params.get("id");
        String name = (String) params.get("name");
        String network = (String) params.get("network");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SocialEvent(TrackingEvents.TrackingEventType.LIKE, type, id, name, network, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.LIKE,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksLike) {
                tracker.like(type, id, name, network, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'like' event.", true);
        }
    }

    /**
     * Unlike the social events, `name` is required here along with `type` and `id`.
     */
    public Object analyticsLogPageview_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("type", String.class);
            put("id", String.class);
            put("name", String.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    public void analyticsLogPageview(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String type = (String) params.get("type");
        String id = (String) params.get("id");
        String name = (String) params.get("name");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        // Page views go through trackPageView instead of the buffer-and-loop pattern below; the
        // null is passed where this command has nothing to supply.
        // trackPageView takes (pageName, url, pageTitle, pageType): the page id is its name, the
        // command has no url, its name is the title and its type the page type.
        trackingServiceManager.trackPageView(id, null, name, type, customParams, restrictions);
    }

    /**
     * Purchase items mark currency as optional, unlike add-to-cart items, and declare no brand or
     * coupon.
     */
    public Object analyticsLogPurchase_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("id", String.class);
            put("affiliation", String.class);
            put("revenueGross", Double.class);
            put("revenueNet", Double.class);
            put("tax", Double.class);
            put("shippingGross", Double.class);
            put("shippingNet", Double.class);
            put("currency", String.class);
            put("+type", String.class);
            put("+success", Boolean.class);
            put("!items", new ArrayList<Object>() {{
                add(new HashMap<String, Object>() {{
                    put("type", String.class);
                    put("name", String.class);
                    put("id", String.class);
                    put("priceNet", Double.class);
                    put("priceGross", Double.class);
                    put("+quantity", Double.class);
                    put("+categoryId", String.class);
                    put("+categoryName", String.class);
                    put("+currency", String.class);
                }});
            }});
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Amounts are cast straight to `Double`. Missing values stay null and are passed on to
     * `trackPurchase` as they are.
     */
    public void analyticsLogPurchase(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String id = (String) params.get("id");
        String affiliation = (String) params.get("affiliation");
        Double revenueGross = (Double) params.get("revenueGross");
        Double revenueNet = (Double) params.get("revenueNet");
        Double tax = (Double) params.get("tax");
        Double shippingGross = (Double) params.get("shippingGross");
        Double shippingNet = (Double) params.get("shippingNet");
        String currency = (String) params.get("currency");
        String type = (String) params.get("type");
        Boolean success = (Boolean) params.get("success");
        List items = (List) params.get("items");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        // The null stands for an argument this command never fills; trackPurchase does its own
        // buffering and tracker dispatch.
        // trackPurchase takes (transactionId, affiliation, revenue, tax, shipping, discount, total,
        // currency, coupon, isNewCustomer, products, promotions, ...): revenue is the gross and
        // total the net revenue, shipping the gross shipping, and the items are the products; the
        // command has no discount, coupon, customer flag or promotions (type and success have no slot).
        trackingServiceManager.trackPurchase(id, affiliation, revenueGross, tax, shippingGross, null, revenueNet, currency, null, null, items, null, customParams, restrictions);
    }

    /**
     * Every key is optional, so any of the values may reach the event and the trackers as null.
     */
    public Object analyticsLogSearch_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("+query", String.class);
            put("+success", Boolean.class);
            put("+type", String.class);
            put("+hits", Double.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * `hits` goes into the buffered `SearchEvent` only; `tracker.search` receives `query`,
     * `success`, `type` and `customParams`, but not `hits`.
     */
    public void analyticsLogSearch(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String query = (String) params.get("query");
        Boolean success = (Boolean) params.get("success");
        String type = (String) params.get("type");
        Double hits = (Double) params.get("hits");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SearchEvent(TrackingEvents.TrackingEventType.SEARCH, query, success, type, hits, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.SEARCH,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksSearch) {
                tracker.search(query, success, type, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'search' event.", true);
        }
    }

    /**
     * `customParams` is not declared here, but the handler reads it and passes it on.
     */
    public Object analyticsLogShare_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("type", String.class);
            put("id", String.class);
            put("+name", String.class);
            put("network", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * `ShareEvent` is its own event class, unlike invites and likes, which share `SocialEvent`.
     * The dispatch gate is `tracksShare`.
     */
    public void analyticsLogShare(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String type = (String) params.get("type");
        String id = (String) params.get("id");
        String name = (String) params.get("name");
        String network = (String) params.get("network");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new ShareEvent(TrackingEvents.TrackingEventType.SHARE, type, id, name, network, customParams, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.SHARE,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksShare) {
                tracker.share(type, id, name, network, customParams);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'share' event.", true);
        }
    }

    /**
     * `value` is a plain key, and a `Double` like the other numbers.
     */
    public Object analyticsLogUserTiming_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("category", String.class);
            put("action", String.class);
            put("name", String.class);
            put("value", Double.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Records a timing whose duration is given directly, with no start/end pairing.
     */
    public void analyticsLogUserTiming(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String category = (String) params.get("category");
        String action = (String) params.get("action");
        String name = (String) params.get("name");
        Double value = (Double) params.get("value");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        // `longValue()` truncates the fraction: for example, 2.9 becomes 2. A missing `value`
        // throws `NullPointerException` before the hub is called.
        trackingServiceManager.trackUserTiming(category, action, name, Long.valueOf(value.longValue()), customParams, restrictions);
    }

    /**
     * Restrictions are declared here rather than on the start command, because they apply when the
     * timing is reported.
     */
    public Object analyticsLogUserTimingEnd_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("category", String.class);
            put("action", String.class);
            put("name", String.class);
            put("+customParams", Map.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Ends a timing begun by `analyticsLogUserTimingStart`, matched by the same three strings.
     */
    public void analyticsLogUserTimingEnd(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        final String category = (String) params.get("category");
        final String name = (String) params.get("name");
        final String action = (String) params.get("action");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        // All three strings are needed to build the key. Any null one makes the command only log
        // at debug level.
        if (category != null && name != null && action != null) {
            // Same key format as the start command, for example category "checkout", name
            // "payment" and action "load" give "checkout/payment/load".
            String timingKey = category + "/" + name + "/" + action;
            // `remove` both fetches and clears the item, so a second end for the same key finds
            // nothing and only logs.
            TimingItem timingItem = trackingServiceManager.timingItems.remove(timingKey);
            if (timingItem != null) {
                // Custom params from the end command are merged into the ones saved at start
                // before reporting.
                timingItem.mergeCustomParams(customParams);
                // elapsed time since the matching start command, in seconds
                // Same slots as analyticsLogUserTiming: (category, action, name).
                trackingServiceManager.trackUserTiming(timingItem.category, timingItem.action, timingItem.name,
                        Long.valueOf((System.currentTimeMillis() - timingItem.startTime) / 1000L), timingItem.customParams, restrictions);
            } else {
                Logger.log(trackingServiceManager.TAG, "logUserTimingStart for '" + name + "' should be sent first.", true);
            }
        } else {
            Logger.debug(TAG, "The command 'analyticsLogUserTimingEnd' is not valid.", true);
        }
    }

    /**
     * No restrictions are declared here; they come with the matching end command.
     */
    public Object analyticsLogUserTimingStart_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("category", String.class);
            put("action", String.class);
            put("name", String.class);
            put("+customParams", Map.class);
        }};
    }

    /**
     * Stores a `TimingItem` under the `category/name/action` key. The item records its own start
     * time, which the end command subtracts from the current time.
     */
    public void analyticsLogUserTimingStart(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String category = (String) params.get("category");
        String action = (String) params.get("action");
        String name = (String) params.get("name");
        Map<String, Object> customParams = (Map<String, Object>) params.get("customParams");

        if (category != null && name != null && action != null) {
            String timingKey = category + "/" + name + "/" + action;
            // A duplicate start keeps the first item and its start time, and only logs. The
            // earlier start therefore still defines the elapsed time.
            if (!trackingServiceManager.timingItems.containsKey(timingKey)) {
                trackingServiceManager.timingItems.put(timingKey, new TimingItem(category, name, action, customParams));
            } else {
                Logger.log(trackingServiceManager.TAG, "TimingItem " + name + " already exists.", true);
            }
        } else {
            Logger.debug(TAG, "The command 'analyticsLogUserTimingStart' is not valid.", true);
        }
    }

    public Object analyticsRemoveTracker_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("trackerName", String.class);
        }};
    }

    /**
     * Removes the tracker registered under `trackerName` from the hub's map. An unknown name
     * returns null, and the command does nothing, not even log.
     */
    public void analyticsRemoveTracker(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String trackerName = (String) params.get("trackerName");
        Tracker tracker = trackingServiceManager.trackers.remove(trackerName);
        if (tracker != null) {
            Logger.log(trackingServiceManager.TAG, "Removed tracker: " + tracker.name, true);
            // `reset` is a static call, so the Facebook tracker class keeps state beyond the map
            // entry that was just removed.
            if (tracker instanceof FacebookTracker) {
                FacebookTracker.reset();
            }
            // Likewise AppsFlyer: its create() refuses a new tracker while one exists.
            if (tracker instanceof AppsFlyerTracker) {
                AppsFlyerTracker.reset();
            }
        }
    }

    /**
     * `url` is a plain key. No custom params are declared or read.
     */
    public Object analyticsSetCampaignWithUrl_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("url", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * The event is built with null in its third argument. Each tracker with
     * `tracksSetCampaignWithUrl` receives only the url.
     */
    public void analyticsSetCampaignWithUrl(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String url = (String) params.get("url");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SetCampaignWithUrlEvent(TrackingEvents.TrackingEventType.SET_CAMPAIGN_WITH_URL, url, null, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.SET_CAMPAIGN_WITH_URL,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            if (tracker.tracksSetCampaignWithUrl) {
                tracker.setCampaignWithUrl(url);
                continue;
            }
            Logger.log(trackingServiceManager.TAG, "tracker: " + tracker.name + " does not track 'setCampaignWithUrl' event.", true);
        }
    }

    /**
     * Only restrictions are accepted; the session end carries no other data.
     */
    public Object analyticsSetSessionEnd_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * The event is built with null in its second argument before being buffered with the
     * restrictions.
     */
    public void analyticsSetSessionEnd(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SetSessionEndEvent(TrackingEvents.TrackingEventType.SET_SESSION_END, null, restrictions));
        // the matching trackers are not notified of the session end
        for (Object tracker : TrackingEventFilter.filter(TrackingEvents.TrackingEventType.SET_SESSION_END,
                trackingServiceManager.trackers, restrictions)) {
        }
    }

    /**
     * `name` is the only plain key.
     */
    public Object analyticsSetSessionStart_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("name", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Buffers the session start. Live dispatch then calls every tracker that passes the filter,
     * with no `tracks*` gate.
     */
    public void analyticsSetSessionStart(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String name = (String) params.get("name");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SetSessionStartEvent(TrackingEvents.TrackingEventType.SET_SESSION_START, name, null, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.SET_SESSION_START,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            // No flag check and no log line: every tracker that passes the filter has
            // `setSessionStart` called.
            tracker.setSessionStart(name);
        }
    }

    /**
     * `userId` is required. `age` is a `Double` and, like `gender`, optional.
     */
    public Object analyticsSetUserId_spec(final String commandPath) {
        return new HashMap<String, Object>() {{
            put("userId", String.class);
            put("+age", Double.class);
            put("+gender", String.class);
            put("+restrictions", new HashMap<String, Object>() {{
                put("blacklist", Boolean.class);
                put("trackers", List.class);
            }});
        }};
    }

    /**
     * Like session start, it buffers first and then calls `setUserId` on each filtered tracker
     * without any per-tracker gate. `age` and `gender` may be null when passed on.
     */
    public void analyticsSetUserId(final String commandPath, final Map<String, Object> params, final SGWebView sgWebView) {
        String userId = (String) params.get("userId");
        Double age = (Double) params.get("age");
        String gender = (String) params.get("gender");
        Map<String, List<String>> restrictions = (Map<String, List<String>>) params.get("restrictions");

        trackingServiceManager.bufferEvent(new SetUserIdEvent(TrackingEvents.TrackingEventType.SET_USER_ID, userId, age, gender, null, restrictions));
        for (Iterator iterator = TrackingEventFilter.filter(TrackingEvents.TrackingEventType.SET_USER_ID,
                trackingServiceManager.trackers, restrictions).iterator(); iterator.hasNext(); ) {
            Tracker tracker = (Tracker) iterator.next();
            tracker.setUserId(userId, age, gender);
        }
    }

}
