package com.telbero.android.lib.core.request.apiconnection.new_engine.startup;

/**
 * Listener to be notified when the engine is ready to have its start method called.
 *
 * @see com.telbero.android.lib.core.request.apiconnection.new_engine.startup.Engine
 */
public interface ReadyListener {

    /**
     * Delivers the ready Engine for starting.
     *
     * @param engine The engine to start()
     */
    void onReady(Engine engine);
}
