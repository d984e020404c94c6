package com.telbero.android.lib.model.commands.server;

/**
 * Sends the location: {@code setLocation}; restricted when no location is available.
 */
public class SGsetLocation extends SGServerCommand {

    public SGsetLocation(boolean restricted, double latitude, double longitude, float horizontalAccuracy) {
        super("setLocation");
        put("restricted", restricted);
        put("latitude", latitude);
        put("longitude", longitude);
        // The float is widened to a double: 5.3f is sent as 5.300000190734863. A NaN coordinate
        // makes toJsonObject() throw.
        put("horizontalAccuracy", (double) horizontalAccuracy);
    }
}
