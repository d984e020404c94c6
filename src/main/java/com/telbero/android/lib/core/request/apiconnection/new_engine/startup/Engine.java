package com.telbero.android.lib.core.request.apiconnection.new_engine.startup;

/**
 * Interface for a Telbero API engine.
 *
 * An ApiEngine provides a mechanism to communicate with a Telbero API.
 */
public interface Engine {

    /**
     * Starts this Engine
     */
    void start();

    /**
     * Stops this Engine
     */
    void stop();
}
