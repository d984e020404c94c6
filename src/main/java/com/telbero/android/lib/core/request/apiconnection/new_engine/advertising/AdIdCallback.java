package com.telbero.android.lib.core.request.apiconnection.new_engine.advertising;

/**
 * The owner of an advertising id lookup; {@link AdvertisingIdTask} keeps it, the result goes to
 * its {@link CommandListener}.
 */
public interface AdIdCallback {
}
