/*
 * Fans tracking calls out to a set of named trackers, and for a fixed period after construction
 * also records each tracked event so that trackers registered during that period can be sent the
 * history. Each track method first buffers an event object, then asks TrackingEventFilter which
 * registered trackers the event's filter map admits. It calls the matching tracker method only
 * where that tracker's capability flag for the event type is set. A timer thread clears the
 * buffering flag once BUFFER_DURATION_SECONDS have passed; after that, new events are no longer
 * recorded and addTracker no longer replays. Trackers can also be created for Facebook, configured
 * with options and told about onResume.
 */
package com.telbero.android.lib.controller.tracking;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;
import com.telbero.android.lib.controller.tracking.event.AddToCartEvent;
import com.telbero.android.lib.controller.tracking.event.AddToWishlistEvent;
import com.telbero.android.lib.controller.tracking.event.AddedPaymentInfoEvent;
import com.telbero.android.lib.controller.tracking.event.CompletedRegistrationEvent;
import com.telbero.android.lib.controller.tracking.event.CustomEvent;
import com.telbero.android.lib.controller.tracking.event.Event;
import com.telbero.android.lib.controller.tracking.event.InitiatedCheckoutEvent;
import com.telbero.android.lib.controller.tracking.event.IntroSliderNextEvent;
import com.telbero.android.lib.controller.tracking.event.IntroSliderPreviousEvent;
import com.telbero.android.lib.controller.tracking.event.IntroSliderShowEvent;
import com.telbero.android.lib.controller.tracking.event.IntroSliderSkipEvent;
import com.telbero.android.lib.controller.tracking.event.LoginEvent;
import com.telbero.android.lib.controller.tracking.event.OpenedFromPushNotificationEvent;
import com.telbero.android.lib.controller.tracking.event.PageViewEvent;
import com.telbero.android.lib.controller.tracking.event.Product;
import com.telbero.android.lib.controller.tracking.event.Promotion;
import com.telbero.android.lib.controller.tracking.event.PurchaseEvent;
import com.telbero.android.lib.controller.tracking.event.SearchEvent;
import com.telbero.android.lib.controller.tracking.event.SetCampaignWithUrlEvent;
import com.telbero.android.lib.controller.tracking.event.SetCustomValuesEvent;
import com.telbero.android.lib.controller.tracking.event.SetSessionStartEvent;
import com.telbero.android.lib.controller.tracking.event.SetUserIdEvent;
import com.telbero.android.lib.controller.tracking.event.ShareEvent;
import com.telbero.android.lib.controller.tracking.event.SocialEvent;
import com.telbero.android.lib.controller.tracking.event.TimingItem;
import com.telbero.android.lib.controller.tracking.event.UserTimingEvent;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;
import com.telbero.android.lib.controller.tracking.tracker.facebook.FacebookTracker;
import com.telbero.android.lib.controller.tracking.tracker.listener.TrackingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class TrackingHub {
    public TrackingListener trackingListener;
    /**
     * Log tag, the class's simple name, taken per instance rather than held as a constant.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Starts true and is set false once, from the timer thread; volatile makes that write visible
     * to the threads calling the track methods and addTracker.
     */
    public volatile boolean buffering = true;
    /**
     * Events in the order they were tracked while buffering was on. It is only appended to and
     * read by index in this class, never emptied, so it keeps its contents after buffering ends.
     */
    private List<Event> bufferedEvents = new ArrayList<>();
    /**
     * Registered trackers by identifier; putting an identifier again replaces the earlier tracker,
     * and live dispatch goes to whatever is in this map at call time.
     */
    public Map<String, Tracker> trackers = new HashMap<>();
    public Map<String, TimingItem> timingItems = Collections.synchronizedMap(new HashMap<>());
    /**
     * One timer per hub, used only for the single task that ends buffering; that task ends its thread.
     */
    private Timer timer = new Timer();

    /** Ends the buffering phase once the buffer duration has passed. */
    class StopBufferingTask extends TimerTask {
        StopBufferingTask() {
        }

        public final void run() {
            // From here on bufferEvent drops events and addTracker skips the replay.
            TrackingHub.this.buffering = false;
            TrackingHub.this.timer.cancel();
        }
    }

    /**
     * The cast to long happens before the multiplication, so the millisecond delay is computed in
     * long arithmetic; for example, a value of 30 gives a delay of 30000 ms. The timer runs the
     * task once, on its own thread.
     */
    public TrackingHub() {
        this.timer.schedule(new StopBufferingTask(), ((long) TrackingEvents.BUFFER_DURATION_SECONDS) * 1000);
    }

    /**
     * Records the event only while buffering; afterwards the event is discarded here but is still
     * dispatched live by the calling track method. A null event can be stored, and the replay
     * passes over it.
     */
    public void bufferEvent(Event event) {
        if (this.buffering) {
            this.bufferedEvents.add(event);
        }
    }

    /**
     * Registers the tracker, then, if buffering is still on, replays every buffered event to this
     * one tracker in recording order, using the same filter-and-flag test as live dispatch. A
     * tracker added after the buffering period gets only events tracked from then on. Trackers
     * registered earlier are not sent the buffered events again, so they see no duplicates.
     */
    public void addTracker(String identifier, Tracker tracker) {
        this.trackers.put(identifier, tracker);
        if (this.buffering) {
            Logger.debug(this.TAG, "Log buffered events on tracking service -> " + tracker.name);
            for (int i = 0; i < this.bufferedEvents.size(); i++) {
                Event event = this.bufferedEvents.get(i);
                // Null entries are passed over.
                if (event != null) {
                    // Each case casts to the event class that matches its type, asks
                    // TrackingEventFilter whether this tracker's name passes the event's filter
                    // map, and calls the tracker only if that passes and the tracker's flag for
                    // the type is set. The break inside the if leaves the switch before the log
                    // line.
                    switch (event.type) {
                        case PAGE_VIEW:
                            PageViewEvent pageViewEvent = (PageViewEvent) event;
                            // The filter result is kept in a local that the later cases reuse.
                            boolean filter = TrackingEventFilter.filter(pageViewEvent.type, tracker.name, pageViewEvent.filter);
                            if (tracker.tracksPageView && filter) {
                                tracker.pageView(pageViewEvent.pageName, pageViewEvent.url, pageViewEvent.pageTitle, pageViewEvent.pageType, pageViewEvent.data);
                                break;
                            }
                            // The same 'does not track' line is logged when the flag is set but
                            // the filter excluded this tracker.
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'pageView' event.", true);
                            break;
                        // The intro slider cases pass only position and visibility; the event's
                        // data map is not forwarded.
                        case INTRO_SLIDER_SHOW:
                            IntroSliderShowEvent showEvent = (IntroSliderShowEvent) event;
                            filter = TrackingEventFilter.filter(showEvent.type, tracker.name, showEvent.filter);
                            if (tracker.tracksIntroSliderShow && filter) {
                                tracker.introSliderShow(showEvent.position, showEvent.visible);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'introSliderShow' event.", true);
                            break;
                        case INTRO_SLIDER_SKIP:
                            IntroSliderSkipEvent skipEvent = (IntroSliderSkipEvent) event;
                            filter = TrackingEventFilter.filter(skipEvent.type, tracker.name, skipEvent.filter);
                            if (tracker.tracksIntroSliderSkip && filter) {
                                tracker.introSliderSkip(skipEvent.position, skipEvent.visible);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'introSliderSkip' event.", true);
                            break;
                        case INTRO_SLIDER_NEXT:
                            IntroSliderNextEvent nextEvent = (IntroSliderNextEvent) event;
                            filter = TrackingEventFilter.filter(nextEvent.type, tracker.name, nextEvent.filter);
                            if (tracker.tracksIntroSliderNext && filter) {
                                tracker.introSliderNext(nextEvent.position, nextEvent.visible);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'introSliderNext' event.", true);
                            break;
                        case INTRO_SLIDER_PREVIOUS:
                            IntroSliderPreviousEvent previousEvent = (IntroSliderPreviousEvent) event;
                            filter = TrackingEventFilter.filter(previousEvent.type, tracker.name, previousEvent.filter);
                            if (tracker.tracksIntroSliderPrevious && filter) {
                                tracker.introSliderPrevious(previousEvent.position, previousEvent.visible);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'introSliderPrev' event.", true);
                            break;
                        case ADDED_PAYMENT_INFO:
                            AddedPaymentInfoEvent paymentInfoEvent = (AddedPaymentInfoEvent) event;
                            filter = TrackingEventFilter.filter(paymentInfoEvent.type, tracker.name, paymentInfoEvent.filter);
                            if (tracker.tracksAddedPaymentInfo && filter) {
                                // success is unboxed and boxed again, so a null success throws
                                // NullPointerException here. The remaining buffered events are
                                // then not replayed to this tracker, which is already in the map
                                // at that point.
                                tracker.addedPaymentInfo(Boolean.valueOf(paymentInfoEvent.success.booleanValue()), paymentInfoEvent.paymentInfo, paymentInfoEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'addedPaymentInfo' event.", true);
                            break;
                        case ADD_TO_CART:
                            AddToCartEvent cartEvent = (AddToCartEvent) event;
                            filter = TrackingEventFilter.filter(cartEvent.type, tracker.name, cartEvent.filter);
                            if (tracker.tracksAddToCart && filter) {
                                // The cart and wishlist cases forward the single product held by
                                // the event together with its data map.
                                tracker.addToCart(cartEvent.product, cartEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'addToCart' event.", true);
                            break;
                        case ADD_TO_WISH_LIST:
                            AddToWishlistEvent wishlistEvent = (AddToWishlistEvent) event;
                            filter = TrackingEventFilter.filter(wishlistEvent.type, tracker.name, wishlistEvent.filter);
                            if (tracker.tracksAddToWishlist && filter) {
                                tracker.addToWishlist(wishlistEvent.product, wishlistEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'addToWishlist' event.", true);
                            break;
                        case INITIATED_CHECKOUT:
                            InitiatedCheckoutEvent checkoutEvent = (InitiatedCheckoutEvent) event;
                            filter = TrackingEventFilter.filter(checkoutEvent.type, tracker.name, checkoutEvent.filter);
                            if (tracker.tracksInitiatedCheckout && filter) {
                                // Checkout arguments are forwarded in the event's field order: net
                                // and gross value, checkout type, id, item count, payment-info
                                // flag, currency and data.
                                tracker.initiatedCheckout(checkoutEvent.valueNet, checkoutEvent.valueGross, checkoutEvent.checkoutType, checkoutEvent.id, checkoutEvent.numItems, checkoutEvent.paymentInfoAvailable, checkoutEvent.currency, checkoutEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track  'initiatedCheckout' event.", true);
                            break;
                        // LIKE and INVITE, and SHARE below, are all SocialEvent instances and
                        // forward the same five fields; they differ only in the flag checked and
                        // the tracker method called.
                        case LIKE:
                            SocialEvent likeEvent = (SocialEvent) event;
                            filter = TrackingEventFilter.filter(likeEvent.type, tracker.name, likeEvent.filter);
                            if (tracker.tracksLike && filter) {
                                tracker.like(likeEvent.contentType, likeEvent.id, likeEvent.name, likeEvent.network, likeEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'like' event.", true);
                            break;
                        case INVITE:
                            SocialEvent inviteEvent = (SocialEvent) event;
                            filter = TrackingEventFilter.filter(inviteEvent.type, tracker.name, inviteEvent.filter);
                            if (tracker.tracksInvite && filter) {
                                tracker.invite(inviteEvent.contentType, inviteEvent.id, inviteEvent.name, inviteEvent.network, inviteEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'invite' event.", true);
                            break;
                        case LOGIN:
                            LoginEvent loginEvent = (LoginEvent) event;
                            filter = TrackingEventFilter.filter(loginEvent.type, tracker.name, loginEvent.filter);
                            if (tracker.tracksLogin && filter) {
                                tracker.login(loginEvent.method, loginEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'login' event.", true);
                            break;
                        case OPENED_FROM_PUSH_NOTIFICATION:
                            OpenedFromPushNotificationEvent pushEvent = (OpenedFromPushNotificationEvent) event;
                            filter = TrackingEventFilter.filter(pushEvent.type, tracker.name, pushEvent.filter);
                            if (tracker.tracksOpenedFromPushNotification && filter) {
                                // Only the data map is forwarded for an open from a push
                                // notification.
                                tracker.openedFromPushNotification(pushEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'openedFromPushNotification' event.", true);
                            break;
                        case COMPLETED_REGISTRATION:
                            CompletedRegistrationEvent registrationEvent = (CompletedRegistrationEvent) event;
                            filter = TrackingEventFilter.filter(registrationEvent.type, tracker.name, registrationEvent.filter);
                            if (tracker.tracksCompletedRegistration && filter) {
                                tracker.completedRegistration(registrationEvent.method, registrationEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'completedRegistration' event.", true);
                            break;
                        case PURCHASE:
                            PurchaseEvent purchaseEvent = (PurchaseEvent) event;
                            filter = TrackingEventFilter.filter(purchaseEvent.type, tracker.name, purchaseEvent.filter);
                            if (tracker.tracksPurchase && filter) {
                                // The event's isNewCustomer value is not among the arguments;
                                // products and promotions are the lists built when the purchase
                                // was tracked.
                                tracker.purchase(purchaseEvent.transactionId, purchaseEvent.affiliation, purchaseEvent.revenue, purchaseEvent.tax, purchaseEvent.shipping, purchaseEvent.discount, purchaseEvent.total, purchaseEvent.currency, purchaseEvent.coupon, purchaseEvent.products, purchaseEvent.promotions, purchaseEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'purchase' event.", true);
                            break;
                        case SEARCH:
                            SearchEvent searchEvent = (SearchEvent) event;
                            filter = TrackingEventFilter.filter(searchEvent.type, tracker.name, searchEvent.filter);
                            if (tracker.tracksSearch && filter) {
                                // Search forwards the query, the success value, the search type
                                // and data.
                                tracker.search(searchEvent.query, searchEvent.success, searchEvent.searchType, searchEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'search' event.", true);
                            break;
                        case SHARE:
                            ShareEvent shareEvent = (ShareEvent) event;
                            filter = TrackingEventFilter.filter(shareEvent.type, tracker.name, shareEvent.filter);
                            if (tracker.tracksShare && filter) {
                                tracker.share(shareEvent.contentType, shareEvent.id, shareEvent.name, shareEvent.network, shareEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'share' event.", true);
                            break;
                        case CUSTOM_EVENT:
                            CustomEvent customEvent = (CustomEvent) event;
                            filter = TrackingEventFilter.filter(customEvent.type, tracker.name, customEvent.filter);
                            if (tracker.tracksCustomEvent && filter) {
                                // Custom events carry a short name as well as category, action and
                                // name.
                                tracker.customEvent(customEvent.shortName, customEvent.category, customEvent.action, customEvent.name, customEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'customEvent' event.", true);
                            break;
                        case USER_TIMING:
                            UserTimingEvent timingEvent = (UserTimingEvent) event;
                            filter = TrackingEventFilter.filter(timingEvent.type, tracker.name, timingEvent.filter);
                            if (tracker.tracksUserTiming && filter) {
                                tracker.userTiming(timingEvent.category, timingEvent.variable, timingEvent.label, timingEvent.duration, timingEvent.data);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'userTiming' event.", true);
                            break;
                        case SET_CAMPAIGN_WITH_URL:
                            SetCampaignWithUrlEvent campaignEvent = (SetCampaignWithUrlEvent) event;
                            filter = TrackingEventFilter.filter(campaignEvent.type, tracker.name, campaignEvent.filter);
                            if (tracker.tracksSetCampaignWithUrl && filter) {
                                // Only the campaign URL is forwarded, but the filter and the flag
                                // are still checked.
                                tracker.setCampaignWithUrl(campaignEvent.url);
                                break;
                            }
                            Logger.log(this.TAG, "Tracker: " + tracker.name + " does not track 'setCampaignWithUrl' event.", true);
                            break;
                        // The session, user ID and custom-value events below are replayed without
                        // a capability flag, but only past the event's filter, as in live dispatch.
                        case SET_SESSION_START:
                            // The filter fields are read from the base Event, so the check needs
                            // no cast.
                            if (TrackingEventFilter.filter(event.type, tracker.name, event.filter)) tracker.setSessionStart(((SetSessionStartEvent) event).sessionStart);
                            break;
                        case SET_USER_ID:
                            SetUserIdEvent userIdEvent = (SetUserIdEvent) event;
                            if (TrackingEventFilter.filter(event.type, tracker.name, event.filter)) tracker.setUserId(userIdEvent.userId, userIdEvent.age, userIdEvent.gender);
                            break;
                        case SET_CUSTOM_VALUES:
                            SetCustomValuesEvent customValuesEvent = (SetCustomValuesEvent) event;
                            if (TrackingEventFilter.filter(event.type, tracker.name, event.filter)) tracker.setCustomValues(customValuesEvent.values, customValuesEvent.hints);
                            break;
                        // Any other type is skipped silently, with no log line.
                        default:
                            break;
                    }
                }
            }
            // Returning here skips the message below, which is only for trackers added after
            // buffering had ended.
            return;
        }
        Logger.debug(this.TAG, "TrackingService '" + tracker.name + "' will not get buffered events.", true);
    }

    /**
     * Forwards onResume to each registered tracker; HashMap iteration gives no fixed order between
     * trackers.
     */
    public final void onResume() {
        for (Map.Entry<String, Tracker> entry : this.trackers.entrySet()) {
            Logger.debug(this.TAG, "inform '" + entry.getKey() + "' for onResume.");
            entry.getValue().onResume();
        }
    }

    /**
     * Creates the tracker through FacebookTracker.create and registers it under trackerRefId via
     * addTracker, so it takes part in the buffered-event replay if the buffering period is still
     * running.
     */
    public final void initFacebookTracker(String trackerRefId, Boolean showDialog, Map<String, ?> options) {
        Logger.log(this.TAG, "initialize facebook tracker.", true);
        FacebookTracker facebookTracker = FacebookTracker.create(trackerRefId, showDialog, options);
        if (facebookTracker != null) {
            addTracker(trackerRefId, facebookTracker);
        } else {
            // A null from create leaves the tracker map unchanged and only logs a warning.
            Logger.warn(this.TAG, "FacebookTracker is initialized already. No new tracker will be initialized for identifier -> " + trackerRefId, true);
        }
    }

    /**
     * Passes the options to the tracker registered under trackerRefId. A null or empty map, or an
     * unknown identifier, is only logged, and configure is not called.
     */
    public final void configureTracker(String trackerRefId, Map<String, ?> options) {
        Tracker tracker = this.trackers.get(trackerRefId);
        if (tracker != null) {
            if (options == null || (options != null && options.size() == 0)) {
                Logger.warn(this.TAG, "Config map is null or has size of 0 for tracker: " + trackerRefId);
            } else {
                tracker.configure(options);
            }
        } else {
            Logger.warn(this.TAG, "No tracker is found for given name: " + trackerRefId, true);
        }
    }

    /**
     * This is the pattern the track methods share: buffer first, then dispatch live to the
     * trackers TrackingEventFilter admits for this type and filter map. A tracker registered later
     * during the buffering period gets this event by replay, while one already registered gets it
     * only live. The data map goes into the buffered event but is not passed to introSliderNext.
     */
    public final void trackIntroSliderNext(int position, boolean visible, Map<String, Object> data, Map<String, ?> filter) {
        bufferEvent(new IntroSliderNextEvent(TrackingEventType.INTRO_SLIDER_NEXT, position, visible, data, filter));
        // This overload, taking the tracker map, yields the trackers to dispatch to; the
        // capability flag is checked separately below.
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.INTRO_SLIDER_NEXT, this.trackers, filter)) {
            if (tracker.tracksIntroSliderNext) {
                tracker.introSliderNext(position, visible);
            } else {
                Logger.log(this.TAG, "tracker: " + tracker.name + " does not track 'introSliderNext' event.", true);
            }
        }
    }

    /**
     * Same flow as trackIntroSliderNext, with the previous-slide flag and method; data is buffered
     * but not forwarded live.
     */
    public final void trackIntroSliderPrevious(int position, boolean visible, Map<String, Object> data, Map<String, ?> filter) {
        bufferEvent(new IntroSliderPreviousEvent(TrackingEventType.INTRO_SLIDER_PREVIOUS, position, visible, data, filter));
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.INTRO_SLIDER_PREVIOUS, this.trackers, filter)) {
            if (tracker.tracksIntroSliderPrevious) {
                tracker.introSliderPrevious(position, visible);
            } else {
                Logger.log(this.TAG, "tracker: " + tracker.name + " does not track 'introSliderPrev' event.", true);
            }
        }
    }

    /**
     * Unlike the intro slider methods, page views forward the data map to the tracker as well as
     * buffering it.
     */
    public final void trackPageView(String pageName, String url, String pageTitle, String pageType, Map<String, Object> data, Map<String, ?> filter) {
        bufferEvent(new PageViewEvent(TrackingEventType.PAGE_VIEW, pageName, url, pageTitle, pageType, data, filter));
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.PAGE_VIEW, this.trackers, filter)) {
            if (tracker.tracksPageView) {
                tracker.pageView(pageName, url, pageTitle, pageType, data);
            } else {
                Logger.log(this.TAG, "tracker: " + tracker.name + " does not track 'pageview' event.", true);
            }
        }
    }

    /**
     * Converts the raw maps once, up front, so the buffered event and the live calls receive the
     * same Product and Promotion list objects. isNewCustomer is stored in the buffered event but
     * is not passed to tracker.purchase, whether live or on replay.
     */
    public final void trackPurchase(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, Double discount, Double total, String currency, String coupon, Boolean isNewCustomer, List<Map<String, Object>> products, List<Map<String, Object>> promotions, Map<String, Object> data, Map<String, ?> filter) {
        List<Promotion> promotionsList = TrackingEventFilter.toPromotions(promotions);
        List<Product> productsList = new ArrayList<>();
        // Null products give an empty list rather than null, and each map becomes one Product in
        // the same order; for example, two item maps give a two-element list.
        if (products != null) {
            for (Map<String, Object> item : products) {
                productsList.add(new Product(item));
            }
        }
        bufferEvent(new PurchaseEvent(TrackingEventType.PURCHASE, transactionId, affiliation, revenue, tax, shipping, discount, total, currency, coupon, isNewCustomer, productsList, promotionsList, data, filter));
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.PURCHASE, this.trackers, filter)) {
            if (tracker.tracksPurchase) {
                tracker.purchase(transactionId, affiliation, revenue, tax, shipping, discount, total, currency, coupon, productsList, promotionsList, data);
            } else {
                Logger.log(this.TAG, "tracker: " + tracker.name + " does not track 'purchase' event.", true);
            }
        }
    }

    /**
     * Buffers a USER_TIMING event and forwards category, variable, label, duration and data to
     * each admitted tracker whose tracksUserTiming flag is set.
     */
    public final void trackUserTiming(String category, String variable, String label, Long duration, Map<String, Object> data, Map<String, ?> filter) {
        bufferEvent(new UserTimingEvent(TrackingEventType.USER_TIMING, category, variable, label, duration, data, filter));
        for (Tracker tracker : TrackingEventFilter.filter(TrackingEventType.USER_TIMING, this.trackers, filter)) {
            if (tracker.tracksUserTiming) {
                tracker.userTiming(category, variable, label, duration, data);
            } else {
                // This message names the event 'timedEvent', while the replay path logs
                // 'userTiming' for the same type.
                Logger.log(this.TAG, "tracker: " + tracker.name + " does not track 'timedEvent' event.", true);
            }
        }
    }
}
