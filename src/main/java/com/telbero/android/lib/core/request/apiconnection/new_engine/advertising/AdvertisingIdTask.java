/*
 * Looks up the device's advertising id through Google Play services on the thread that runs it,
 * then boots the app through the command listener with that id. If the lookup fails, the exception
 * is printed and the app still boots, but with a null id.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Runnable that fetches the Advertising id of this Device
 */
public final class AdvertisingIdTask implements Runnable {

    final AdIdCallback callback;
    final Context context;
    final CommandListener listener;

    public AdvertisingIdTask(AdIdCallback callback, Context context, CommandListener listener) {
        this.callback = callback;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // This lookup blocks, so run() is meant for a background thread.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        // Boot is called once per run, whether or not the lookup succeeded. adInfo is still null
        // when any of the three caught exceptions occurred.
        listener.bootApp(adInfo != null ? adInfo.getId() : null);
    }
}
