/*
 * Stand-in for Play Services' AdvertisingIdClient (play-services-ads-identifier, served only from
 * Google's Maven repository). A plain stand-in: the device has no advertising id service, so the
 * lookup answers with no id (Info with a null id), the way an id-less device does.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        // Answers on the main thread too; Play Services throws there.
        return new Info(null);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
