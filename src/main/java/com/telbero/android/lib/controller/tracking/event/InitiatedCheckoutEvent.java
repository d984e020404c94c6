/*
 * Describes a started checkout: net and gross value, checkout type, id, item count, whether
 * payment info is available, and the currency; Event keeps the type, page data and tracker filter.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A checkout was started.
 */
public class InitiatedCheckoutEvent extends Event {
    public final Double valueNet;
    public final Double valueGross;
    public final String checkoutType;
    public final String id;
    /**
     * The item count is a Double rather than an integer, and like every other boxed field here it
     * may be null.
     */
    public final Double numItems;
    public final Boolean paymentInfoAvailable;
    public final String currency;

    public InitiatedCheckoutEvent(TrackingEventType type, Double valueNet, Double valueGross, String checkoutType, String id, Double numItems, Boolean paymentInfoAvailable, String currency, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.valueNet = valueNet;
        this.valueGross = valueGross;
        this.checkoutType = checkoutType;
        this.id = id;
        this.numItems = numItems;
        this.paymentInfoAvailable = paymentInfoAvailable;
        this.currency = currency;
    }
}
