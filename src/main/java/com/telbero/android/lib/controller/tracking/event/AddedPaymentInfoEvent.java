/*
 * Records whether adding payment info succeeded and the info's name; success is a boxed Boolean
 * and may be null, so readers must not unbox it unchecked.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * Payment info was added ({@code paymentInfo}: its name).
 */
public class AddedPaymentInfoEvent extends Event {
    public final Boolean success;
    public final String paymentInfo;

    public AddedPaymentInfoEvent(TrackingEventType type, Boolean success, String paymentInfo, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.success = success;
        this.paymentInfo = paymentInfo;
    }
}
