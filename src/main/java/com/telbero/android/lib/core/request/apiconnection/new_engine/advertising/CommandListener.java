package com.telbero.android.lib.core.request.apiconnection.new_engine.advertising;

/**
 * Receives the advertising id {@link AdvertisingIdTask} looked up (null if there is none) and
 * boots the app with it as the session id.
 */
public interface CommandListener {

    /**
     * sessionId is null when no advertising id was found.
     */
    void bootApp(String sessionId);
}
