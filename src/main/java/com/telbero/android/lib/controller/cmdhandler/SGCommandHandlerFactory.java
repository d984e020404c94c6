package com.telbero.android.lib.controller.cmdhandler;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds command handlers by protocol version ("1.0" ... "15.0") from the component's map of
 * handler providers. Each lookup builds a new, fully injected handler.
 */
public class SGCommandHandlerFactory {

    private final Map<String, Provider<SGCommandHandler>> handlers;

    public SGCommandHandlerFactory(Map<String, Provider<SGCommandHandler>> handlers) {
        this.handlers = handlers;
    }

    /** The handler of exactly this version, or null when the version is not known. */
    public SGCommandHandler get(String version) {
        // A null version is treated like an unknown one.
        Provider<SGCommandHandler> provider = version == null ? null : handlers.get(version);
        return provider == null ? null : provider.get();
    }

    /**
     * The known version closest below the given one (the newest protocol this app can speak for
     * it), or "1.0" when the version is lower than all or not a number.
     */
    public String nearestVersion(String version) {
        String best = SGCommandHandler.BASE_VERSION;
        double wanted;
        try {
            // A null or non-numeric version lands here and gives "1.0": parseDouble throws
            // NullPointerException or NumberFormatException, both RuntimeExceptions.
            wanted = Double.parseDouble(version);
        } catch (RuntimeException e) {
            return best;
        }
        // The search starts at 1.0 and only higher versions replace it. With "9.0" and "10.0"
        // known, "9.5" gives "9.0"; a version below every higher known one gives "1.0".
        double bestValue = 1.0;
        for (String known : handlers.keySet()) {
            // Every known key must parse as a number; this parse has no catch.
            double value = Double.parseDouble(known);
            // "1.10" does not occur: minor versions stay below 10, so a decimal compare orders them.
            if (value <= wanted && value > bestValue) {
                best = known;
                bestValue = value;
            }
        }
        return best;
    }
}
