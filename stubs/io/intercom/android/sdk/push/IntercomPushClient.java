package io.intercom.android.sdk.push;

import android.app.Application;
import android.os.Bundle;

import io.intercom.android.sdk.Intercom;

/**
 * Stand-in for Intercom's {@code io.intercom.android.sdk.push.IntercomPushClient} (not served as a
 * jar). An Intercom push carries "receiver" = "intercom_sdk", as Intercom's do.
 */
public class IntercomPushClient {

    public boolean isIntercomPush(Bundle extras) {
        return extras != null && "intercom_sdk".equals(extras.getString("receiver"));
    }

    public void handlePush(Application application, Bundle extras) {
        Intercom.client().messageArrived();
    }

    public void sendTokenToIntercom(Application application, String token) {
        Intercom.client().pushToken = token;
    }
}
