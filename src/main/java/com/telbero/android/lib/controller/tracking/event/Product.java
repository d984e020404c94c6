/*
 * Turns one item map into typed fields, so trackers read ids, prices and quantities without casts;
 * FacebookTracker reads id, prices, quantity and currency.
 */
package com.telbero.android.lib.controller.tracking.event;

import java.util.Map;

/**
 * An item of a tracking command ({"id", "name", "type", "priceNet", "priceGross", "quantity",
 * "categoryId", "categoryName", "currency", "brand", "couponCode"}; missing keys stay null).
 */
public class Product {
    public final String id;
    public final String name;
    public final String type;
    public final Double priceNet;
    public final Double priceGross;
    public final Double quantity;
    public final String categoryId;
    public final String categoryName;
    public final String currency;
    public final String brand;
    public final String couponCode;

    /**
     * The item map must not be null; absent keys and keys of the wrong kind leave their field
     * null.
     */
    public Product(Map<String, Object> item) {
        this.id = string(item.get("id"));
        this.name = string(item.get("name"));
        this.type = string(item.get("type"));
        this.priceNet = number(item.get("priceNet"));
        this.priceGross = number(item.get("priceGross"));
        this.quantity = number(item.get("quantity"));
        this.categoryId = string(item.get("categoryId"));
        this.categoryName = string(item.get("categoryName"));
        this.currency = string(item.get("currency"));
        this.brand = string(item.get("brand"));
        this.couponCode = string(item.get("couponCode"));
    }

    /** The net or the gross price. */
    public Double price(boolean net) {
        // Either price may be null when its key was missing.
        return net ? priceNet : priceGross;
    }

    /**
     * Any non-null value becomes its text, so a numeric id 42 is stored as "42".
     */
    private static String string(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Only a Number is kept, widened to double: an Integer 3 becomes 3.0, while the string "3"
     * becomes null.
     */
    private static Double number(Object value) {
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : null;
    }
}
