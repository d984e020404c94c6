/*
 * Holds one purchase's transaction details, amounts, coupon, customer flag and item lists beside
 * the type, data and filter given to Event; every value is stored as passed, so any may be null.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.List;
import java.util.Map;

/**
 * A purchase: revenue is the gross and total the net amount.
 */
public class PurchaseEvent extends Event {
    public final String transactionId;
    public final String affiliation;
    /**
     * FacebookTracker sends revenue when its tracker uses gross prices and total when it uses net
     * prices.
     */
    public final Double revenue;
    public final Double tax;
    public final Double shipping;
    public final Double discount;
    public final Double total;
    public final String currency;
    public final String coupon;
    public final Boolean isNewCustomer;
    /**
     * Promotion extends Product, so both lists carry the same item keys; the list references are
     * kept as passed.
     */
    public final List<Product> products;
    public final List<Promotion> promotions;

    public PurchaseEvent(TrackingEventType type, String transactionId, String affiliation, Double revenue, Double tax, Double shipping, Double discount, Double total, String currency, String coupon, Boolean isNewCustomer, List<Product> products, List<Promotion> promotions, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.transactionId = transactionId;
        this.affiliation = affiliation;
        this.revenue = revenue;
        this.tax = tax;
        this.shipping = shipping;
        this.discount = discount;
        this.total = total;
        this.currency = currency;
        this.coupon = coupon;
        this.isNewCustomer = isNewCustomer;
        this.products = products;
        this.promotions = promotions;
    }
}
