/*
 * Carries the items added to the cart as Promotion objects, plus a position and lists of custom
 * dimensions and metrics; Event keeps the type, page data and tracker filter.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.List;
import java.util.Map;

/**
 * Items were added to the cart.
 */
public class AddToCartEvent extends Event {
    public final List<Promotion> product;
    public final String position;
    public final List<?> customDimensions;
    public final List<?> customMetrics;

    /**
     * Each argument is stored as given, without copying or null checks, so the lists stay shared
     * with the caller.
     */
    public AddToCartEvent(TrackingEventType type, List<Promotion> product, String position, List<?> customDimensions, List<?> customMetrics, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.product = product;
        this.position = position;
        this.customDimensions = customDimensions;
        this.customMetrics = customMetrics;
    }
}
