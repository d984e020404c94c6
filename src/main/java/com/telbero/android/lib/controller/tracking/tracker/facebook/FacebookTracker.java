/*
 * Maps each delivered event onto the Facebook app events logger: custom parameters are copied
 * first as text, then event-specific keys are added and the event is logged under a standard
 * fb_mobile name, or under its own name when no case matches. Amounts follow useNetPrices, and
 * create keeps at most one instance until reset clears it.
 */
package com.telbero.android.lib.controller.tracking.tracker.facebook;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.telbero.android.lib.controller.tracking.event.Product;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * The Facebook tracker: sends events as Facebook app events (standard event names for page views,
 * cart, wish list, checkout, payment info, purchases, searches and registrations; other events as
 * custom events named after the event). It takes the standard events and custom events until the
 * page's event switches say otherwise; one Facebook tracker exists at a time.
 */
public class FacebookTracker extends Tracker {
    private static FacebookTracker instance;

    /**
     * Takes its context from FacebookSdk at construction, so the SDK has to be set up by then.
     */
    public final AppEventsLogger logger;

    FacebookTracker(String name, Boolean useNetPrices) {
        super(name, useNetPrices);
        this.logger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext());
        // The flags not set here, such as share, like, invite, login and user timing, stay false
        // until a page switch turns them on.
        tracksPageView = tracksAddToCart = tracksAddToWishlist = tracksInitiatedCheckout = tracksAddedPaymentInfo = true;
        tracksPurchase = tracksSearch = tracksCompletedRegistration = tracksCustomEvent = true;
    }

    /** A new tracker configured with the page's event switches, or null if one exists already. */
    public static synchronized FacebookTracker create(String name, Boolean useNetPrices, Map<String, ?> configureEvents) {
        // A second create call returns null rather than replacing the tracker, so callers must
        // handle null.
        if (instance != null) {
            return null;
        }
        instance = new FacebookTracker(name, useNetPrices);
        instance.configure(configureEvents);
        return instance;
    }

    /** Forgets the existing tracker (it was removed), so that a new one can be created. */
    public static synchronized void reset() {
        instance = null;
    }

    @Override
    public void onResume() {
        // Reports the app activation to Facebook each time the activity resumes.
        AppEventsLogger.activateApp(FacebookSdk.getApplicationContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void send(String event, Map<String, Object> values) {
        Bundle params = new Bundle();
        Object customParams = values.get("customParams");
        // Custom parameters go in first, so an event key of the same name written below replaces
        // them; values are stored with String.valueOf, so null becomes "null".
        if (customParams instanceof Map) {
            for (Map.Entry<String, Object> param : ((Map<String, Object>) customParams).entrySet()) {
                params.putString(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        switch (event) {
            case "pageView":
                put(params, "fb_content_type", values.get("pageType"));
                put(params, "fb_content_id", values.get("pageName"));
                put(params, "fb_description", values.get("pageTitle"));
                logger.logEvent("fb_mobile_content_view", params);
                break;
            case "addToCart":
            case "addToWishlist":
                List<? extends Product> items = (List<? extends Product>) values.get("items");
                params.putString("fb_content_type", "product");
                put(params, "fb_content_id", ids(items));
                // The currency of the first item stands for the whole list; an empty or missing
                // list sends none.
                put(params, "fb_currency", items == null || items.isEmpty() ? null : items.get(0).currency);
                logger.logEvent(event.equals("addToCart") ? "fb_mobile_add_to_cart" : "fb_mobile_add_to_wishlist", sum(items), params);
                break;
            case "initiatedCheckout":
                put(params, "fb_content_type", values.get("type"));
                put(params, "fb_content_id", values.get("id"));
                // numItems arrives as a Double and is sent as an int, so 3.0 becomes "3".
                Double numItems = (Double) values.get("numItems");
                put(params, "fb_num_items", numItems == null ? null : numItems.intValue());
                put(params, "fb_payment_info_available", flag(values.get("paymentInfoAvailable")));
                put(params, "fb_currency", values.get("currency"));
                // Picks valueNet or valueGross by useNetPrices; a missing value logs 0.
                Double value = (Double) values.get(useNetPrices ? "valueNet" : "valueGross");
                logger.logEvent("fb_mobile_initiated_checkout", value == null ? 0 : value, params);
                break;
            case "addedPaymentInfo":
                put(params, "fb_success", flag(values.get("success")));
                logger.logEvent("fb_mobile_add_payment_info", params);
                break;
            case "purchase":
                List<? extends Product> products = (List<? extends Product>) values.get("products");
                params.putString("fb_content_type", "product");
                put(params, "fb_content_id", ids(products));
                // Counts list entries, not quantities: three products with quantity 2 each still
                // give 3.
                put(params, "fb_num_items", products == null ? 0 : products.size());
                Double amount = (Double) values.get(useNetPrices ? "total" : "revenue");
                String currency = (String) values.get("currency");
                // Without a currency the purchase is logged as a plain event with a value; with
                // one, Currency.getInstance needs a valid ISO 4217 code.
                if (currency == null) {
                    logger.logEvent("fb_mobile_purchase", amount == null ? 0 : amount, params);
                } else {
                    logger.logPurchase(BigDecimal.valueOf(amount == null ? 0 : amount), Currency.getInstance(currency), params);
                }
                break;
            case "search":
                put(params, "fb_search_string", values.get("query"));
                put(params, "fb_success", flag(values.get("success")));
                put(params, "fb_content_type", values.get("type"));
                logger.logEvent("fb_mobile_search", params);
                break;
            case "completedRegistration":
                put(params, "fb_registration_method", values.get("method"));
                logger.logEvent("fb_mobile_complete_registration", params);
                break;
            case "customEvent":
                put(params, "category", values.get("category"));
                put(params, "action", values.get("action"));
                put(params, "name", values.get("name"));
                // The event is logged under the caller's shortName, so category, action and name
                // ride along as parameters.
                logger.logEvent(String.valueOf(values.get("shortName")), params);
                break;
            default:
                // Events without a case, such as like, share or login, copy every value except
                // customParams as text and are logged under the event's own name.
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    if (!entry.getKey().equals("customParams")) {
                        put(params, entry.getKey(), entry.getValue());
                    }
                }
                logger.logEvent(event, params);
                break;
        }
    }

    /**
     * Null values are skipped, so a missing argument adds no key rather than the text "null".
     */
    private static void put(Bundle params, String key, Object value) {
        if (value != null) {
            params.putString(key, String.valueOf(value));
        }
    }

    /**
     * Returns "1" for true, "0" for any other non-null value, and null, which put skips, for null.
     */
    private static String flag(Object value) {
        return value == null ? null : (Boolean.TRUE.equals(value) ? "1" : "0");
    }

    /**
     * Joins item ids with commas: ids a and b give "a,b"; an empty list gives an empty string,
     * which is still put.
     */
    private static String ids(List<? extends Product> items) {
        if (items == null) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (Product item : items) {
            ids.append(ids.length() == 0 ? "" : ",").append(item.id);
        }
        return ids.toString();
    }

    /** The items' total: price (net or gross) times quantity (1 when not given). */
    private double sum(List<? extends Product> items) {
        // Example with net prices: items (10.0, quantity 2) and (5.0, no quantity) sum to 10*2 +
        // 5*1 = 25.0; a missing price adds 0.
        double sum = 0;
        if (items != null) {
            for (Product item : items) {
                Double price = item.price(useNetPrices);
                sum += (price == null ? 0 : price) * (item.quantity == null ? 1 : item.quantity);
            }
        }
        return sum;
    }
}
