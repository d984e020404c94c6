package com.telbero.android.lib.controller.tracking;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;
import com.telbero.android.lib.controller.tracking.event.Promotion;
import com.telbero.android.lib.controller.tracking.tracker.Tracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Applies an event's tracker restriction, {"blacklist": Boolean, "trackers": [tracker names]}: with
 * blacklist true the named trackers are left out, with blacklist false only they get the event. No
 * restriction (or no "blacklist" key) lets every tracker have it. The restriction is the same for
 * every event type.
 */
public final class TrackingEventFilter {

    private TrackingEventFilter() {
    }

    /** Whether the tracker named {@code trackerName} may get the event. */
    public static boolean filter(TrackingEventType type, String trackerName, Map<String, ?> filter) {
        // A missing or non-Boolean blacklist, such as the string "true", lets every tracker
        // through.
        if (filter == null || !(filter.get("blacklist") instanceof Boolean)) {
            return true;
        }
        boolean blacklist = (Boolean) filter.get("blacklist");
        Object names = filter.get("trackers");
        // Trackers that are missing or not a collection count as naming nobody.
        boolean named = names instanceof Collection && ((Collection<?>) names).contains(trackerName);
        // Blacklist true and named gives false, blacklist false and not named gives false; the
        // other two pairs let the tracker have the event.
        return blacklist != named;
    }

    /** The trackers that may get the event, in the map's order. */
    public static List<Tracker> filter(TrackingEventType type, Map<String, Tracker> trackers, Map<String, ?> filter) {
        List<Tracker> allowed = new ArrayList<>();
        // The order follows trackers.values(), so a LinkedHashMap keeps insertion order.
        for (Tracker tracker : trackers.values()) {
            if (filter(type, tracker.name, filter)) {
                allowed.add(tracker);
            }
        }
        return allowed;
    }

    /** The command's item maps as promotions (an empty list for none). */
    @SuppressWarnings("unchecked")
    public static List<Promotion> toPromotions(List<?> items) {
        List<Promotion> promotions = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // Items that are not maps, nulls included, are dropped rather than turned into
                // promotions.
                if (item instanceof Map) {
                    promotions.add(new Promotion((Map<String, Object>) item));
                }
            }
        }
        return promotions;
    }
}
