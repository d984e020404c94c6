/*
 * Exposes analytics commands to a web view, each as a pair: a name_spec method returning a map
 * from parameter key to expected Class (or a nested map for configureEvents), and a handler taking
 * the command name, a parameter map and the SGWebView. Handlers read values from the map by cast,
 * reject a missing required key with Logger.error under this class's TAG, and otherwise work on
 * the TrackingHub held in the inherited trackingServiceManager field, which has to be set by
 * injection before any handler touches it. Tracker set-up goes through the hub's add, init and
 * configure calls; event commands buffer an event on the hub, then pass it to filtered trackers.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.tracking.TrackingEventFilter;
import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.tracking.event.LoginEvent;
import com.telbero.android.lib.controller.tracking.event.OpenedFromPushNotificationEvent;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;
import com.telbero.android.lib.controller.tracking.tracker.appsflyer.AppsFlyerTracker;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.Map;

public class SGCommandHandler_6_0 extends SGCommandHandler_5_0 {
    /**
     * Class simple name, "SGCommandHandler_6_0", tagging the validation errors below;
     * tracker-level messages use the hub's own TAG instead.
     */
    private static final String TAG = SGCommandHandler_6_0.class.getSimpleName();

    /**
     * trackerName and devKey, with no "+", are the two keys the handler refuses to run without;
     * each "+"-prefixed key is read by the handler under the bare name (e.g. "+useNetPrices" is
     * read as "useNetPrices") and may be absent. configureEvents nests one Boolean flag per event
     * type, and every call builds a fresh map.
     */
    public Map<String, Object> analyticsAddAppsFlyer_spec(String fnname) {
        return new HashMap<String, Object>() {
            {
                put("trackerName", String.class);
                put("devKey", String.class);
                put("+useNetPrices", Boolean.class);
                put("+configureEvents", new HashMap<String, Object>() {
                    {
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
                        put("+login", Boolean.class);
                        put("+openedFromPushNotification", Boolean.class);
                    }
                });
            }
        };
    }

    public void analyticsAddAppsFlyer(String fnname, Map<String, Object> params, SGWebView view) {
        // Casts are not checked against the spec: a value of the wrong type, such as a number for
        // devKey, throws ClassCastException out of the handler rather than reaching the validation
        // error below.
        String trackerName = (String) params.get("trackerName");
        String devKey = (String) params.get("devKey");
        Boolean useNetPrices = (Boolean) params.get("useNetPrices");
        Map<String, Boolean> configureEvents = (Map) params.get("configureEvents");
        // Only trackerName and devKey are required; a null useNetPrices or configureEvents is
        // passed to create unchanged.
        if (trackerName == null || devKey == null) {
            Logger.error(TAG, "The command 'analyticsAddAppsFlyer' is not valid.", true);
        } else {
            TrackingHub trackingHub = this.trackingServiceManager;
            Logger.log(trackingHub.TAG, "initialize appsflyer tracker.", true);
            AppsFlyerTracker newTracker = AppsFlyerTracker.create(trackerName, devKey, useNetPrices, configureEvents);
            // A non-null tracker is registered on the hub under trackerName and the method returns
            // early; a null result from create is the only path to the error below, and nothing is
            // added in that case.
            if (newTracker != null) {
                trackingHub.addTracker(trackerName, newTracker);
                return;
            }
            Logger.error(trackingHub.TAG, "AppsFlyerTracker is initialized already. No new tracker will be initialized for identifier -> " + trackerName, true);
        }
    }

    /**
     * Same shape as the AppsFlyer spec without devKey: trackerName is the only key the handler
     * requires, and the event flags match the AppsFlyer list.
     */
    @Override
    public Object analyticsAddFacebook_spec(String fnname) {
        return new HashMap<String, Object>() {
            {
                put("trackerName", String.class);
                put("+useNetPrices", Boolean.class);
                put("+configureEvents", new HashMap<String, Object>() {
                    {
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
                        put("+login", Boolean.class);
                        put("+openedFromPushNotification", Boolean.class);
                    }
                });
            }
        };
    }

    @Override
    public void analyticsAddFacebook(String fnname, Map<String, Object> params, SGWebView view) {
        String trackerName = (String) params.get("trackerName");
        Boolean useNetPrices = (Boolean) params.get("useNetPrices");
        Map<String, Boolean> configureEvents = (Map) params.get("configureEvents");
        // With trackerName present the hub performs the set-up through initFacebookTracker;
        // useNetPrices and configureEvents go through as read, so either may be null.
        if (trackerName != null) {
            this.trackingServiceManager.initFacebookTracker(trackerName, useNetPrices, configureEvents);
        } else {
            Logger.error(TAG, "The command 'analyticsAddFacebook' is not valid.", true);
        }
    }

    /**
     * Google needs propertyId and trackerName, and adds sampleRate as a Double plus anonymizeIp,
     * dryRun and allowIDFACollection flags to the options the other tracker specs share.
     */
    @Override
    public Object analyticsAddGoogle_spec(String fnname) {
        return new HashMap<String, Object>() {
            {
                put("propertyId", String.class);
                put("trackerName", String.class);
                put("+useNetPrices", Boolean.class);
                put("+sampleRate", Double.class);
                put("+anonymizeIp", Boolean.class);
                put("+dryRun", Boolean.class);
                put("+allowIDFACollection", Boolean.class);
                put("+configureEvents", new HashMap<String, Object>() {
                    {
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
                        put("+login", Boolean.class);
                        put("+openedFromPushNotification", Boolean.class);
                    }
                });
            }
        };
    }

    @Override
    public void analyticsAddGoogle(String fnname, Map<String, Object> params, SGWebView view) {
    }

    /**
     * Only trackerName is required; the handler hands the optional event flag map to the hub for
     * that tracker.
     */
    @Override
    public Object analyticsConfigureTrackerEvents_spec(String fnname) {
        return new HashMap<String, Object>() {
            {
                put("trackerName", String.class);
                put("+configureEvents", new HashMap<String, Object>() {
                    {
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
                        put("+login", Boolean.class);
                        put("+openedFromPushNotification", Boolean.class);
                    }
                });
            }
        };
    }

    @Override
    public void analyticsConfigureTrackerEvents(String fnname, Map<String, Object> params, SGWebView webView) {
        String trackerName = (String) params.get("trackerName");
        Map<String, Boolean> configureEvents = (Map) params.get("configureEvents");
        // configureEvents is forwarded even when absent, so the hub receives null in that case;
        // only a missing trackerName stops the call.
        if (trackerName != null) {
            this.trackingServiceManager.configureTracker(trackerName, configureEvents);
        } else {
            Logger.error(TAG, "The command 'analyticsConfigureTracker' is not valid.", true);
        }
    }

    /**
     * Lists only "type"; the handler also reads customParams and restrictions, which this spec
     * does not declare and which may be null.
     */
    public Object analyticsLogLogin_spec(String fnname) {
        return new HashMap<String, Object>() {
            {
                put("type", String.class);
            }
        };
    }

    public void analyticsLogLogin(String fnname, Map<String, Object> params, SGWebView view) {
        Map<String, Object> customParams = (Map) params.get("customParams");
        Map<String, Object> restrictions = (Map) params.get("restrictions");
        String type = (String) params.get("type");
        // type is the only required value; when present the login event is buffered on the hub
        // first and then dispatched, and the buffering happens whether or not any tracker passes
        // the filter.
        if (type != null) {
            TrackingHub trackingHub = this.trackingServiceManager;
            trackingHub.bufferEvent(new LoginEvent(TrackingEventType.LOGIN, type, customParams, restrictions));
            // TrackingEventFilter narrows the hub's trackers by event type and the restrictions
            // map; each tracker that passes is either called once with type and customParams or,
            // with tracksLogin false, only logged. Example: two passing trackers, one with
            // tracksLogin true and one false, give one login call and one log line.
            for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.LOGIN, trackingHub.trackers, restrictions)) {
                if (tracker.tracksLogin) {
                    tracker.login(type, customParams);
                } else {
                    Logger.log(trackingHub.TAG, "tracker: " + tracker.name + " does not track 'login' event.", true);
                }
            }
            return;
        }
        // Reached only when type is null; nothing is buffered or sent.
        Logger.error(TAG, "The command 'analyticsLogLogin' is not valid.", true);
    }

    /**
     * Empty spec: the handler needs no parameters, reading only the optional customParams and
     * restrictions.
     */
    public Object analyticsLogOpenedFromPushNotification_spec(String fnname) {
        return new HashMap<String, Object>() {};
    }

    public void analyticsLogOpenedFromPushNotification(String fnname, Map<String, Object> params, SGWebView view) {
        Map<String, Object> customParams = (Map) params.get("customParams");
        Map<String, Object> restrictions = (Map) params.get("restrictions");
        // With no required key there is no validation branch: every call buffers one
        // OpenedFromPushNotificationEvent and then offers it to each filtered tracker whose
        // tracksOpenedFromPushNotification flag is set.
        TrackingHub trackingManager = this.trackingServiceManager;
        OpenedFromPushNotificationEvent event = new OpenedFromPushNotificationEvent(TrackingEventType.OPENED_FROM_PUSH_NOTIFICATION, customParams, restrictions);
        trackingManager.bufferEvent(event);
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.OPENED_FROM_PUSH_NOTIFICATION, trackingManager.trackers, restrictions)) {
            if (tracker.tracksOpenedFromPushNotification) {
                tracker.openedFromPushNotification(customParams);
            } else {
                Logger.log(trackingManager.TAG, "tracker: " + tracker.name + " does not track 'login' event.", true);
            }
        }
    }
}
