package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's app events logger ({@code com.facebook.appevents.AppEventsLogger},
 * not served as a jar): the members the app calls, with the SDK's names. Instead of sending to
 * Facebook it keeps what it is given ({@link #logged}; purchases as event "fb_mobile_purchase" with
 * the currency as "fb_currency"), so a run can read it back.
 */
public class AppEventsLogger {
    /** One logged event. */
    public static final class LoggedEvent {
        public final String eventName;
        public final Double valueToSum;
        public final Bundle parameters;

        LoggedEvent(String eventName, Double valueToSum, Bundle parameters) {
            this.eventName = eventName;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
        }
    }

    public final List<LoggedEvent> logged = Collections.synchronizedList(new ArrayList<LoggedEvent>());
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
    }

    public void logEvent(String eventName, Bundle parameters) {
        logged.add(new LoggedEvent(eventName, null, parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        logged.add(new LoggedEvent(eventName, valueToSum, parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters == null ? new Bundle() : new Bundle(parameters);
        params.putString("fb_currency", currency.getCurrencyCode());
        logged.add(new LoggedEvent("fb_mobile_purchase", purchaseAmount.doubleValue(), params));
    }
}
