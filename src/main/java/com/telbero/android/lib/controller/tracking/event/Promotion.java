package com.telbero.android.lib.controller.tracking.event;

import java.util.Map;

/**
 * An item listed by a cart, wish-list or purchase command (the same keys as a {@link Product}).
 */
public class Promotion extends Product {

    /**
     * Reads the same keys as Product and adds nothing to it.
     */
    public Promotion(Map<String, Object> item) {
        super(item);
    }
}
