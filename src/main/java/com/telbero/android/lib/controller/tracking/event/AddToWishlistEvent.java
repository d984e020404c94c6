/*
 * Carries the products added to the wish list as Promotion objects; Event keeps the type, page
 * data and tracker filter (a blacklist flag plus tracker names).
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.List;
import java.util.Map;

/**
 * Items were added to the wish list.
 */
public class AddToWishlistEvent extends Event {
    public final List<Promotion> product;

    public AddToWishlistEvent(TrackingEventType type, List<Promotion> product, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.product = product;
    }
}
