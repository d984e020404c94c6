package com.telbero.android.lib.controller.location;

import android.location.Location;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionCallback;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionRequester;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.permission.PermissionResultListener;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Location Flow Handler implements the flow to get the current device location and to get it back
 * to the telbero server or to the webview
 */
public final class FlowController implements LocationListener, GoogleApiConnectionCallback, PermissionResultListener {

    /**
     * Logging tag, the simple class name.
     */
    public String tag;
    public GoogleApiConnectionRequester connectionRequester;
    /** The server's minimum accuracy needed to get accurate location of the device. */
    public int minAccuracy;
    /** Milliseconds until after the flow is stopped about any later answer from the gps of the device. */
    public int intervalMs;
    private GoogleApiClient apiClient;
    private Location lastLocation;
    private CountDownTimer timer;
    /** List of web views to send the location info to embedded web pages. */
    public List<SGWebView> webViews;
    private ActionController server;

    /**
     * A minAccuracy of -1 means any fix is good enough. intervalMs sets a 10 second deadline.
     */
    public FlowController(GoogleApiConnectionRequester connectionRequester, ActionController server) {
        this.tag = getClass().getSimpleName();
        this.lastLocation = null;
        this.minAccuracy = -1;
        this.intervalMs = 10000;
        this.connectionRequester = connectionRequester;
        this.server = server;
        this.webViews = new ArrayList<SGWebView>();
    }

    @Override
    public final void onConnected(GoogleApiClient client) {
        apiClient = client;
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        long updateInterval = 1000;
        if (updateInterval < 0) {
            throw new IllegalArgumentException("invalid interval: " + updateInterval);
        }
        request.setInterval(updateInterval);
        if (!request.isFastestIntervalExplicitlySet()) {
            // Only when not set explicitly. An interval of 1000 gives 166 (1000 / 6.0, truncated by
            // the cast).
            request.setFastestInterval((long)(request.getInterval() / 6.0));
        }

        long intervalMillis = intervalMs;
        long mCurrent = SystemClock.elapsedRealtime();
        // Saturates instead of overflowing. With intervalMs 10000 and an elapsed time of 50000, the
        // expiration becomes 60000. Near Long.MAX_VALUE it stays at Long.MAX_VALUE.
        if (intervalMillis > Long.MAX_VALUE - mCurrent) {
            request.setExpirationTime(Long.MAX_VALUE);
        } else {
            request.setExpirationTime(mCurrent + intervalMillis);
        }
        // A negative intervalMs could push the sum below zero. Clamp it to 0.
        if (request.getExpirationTime() < 0) {
            request.setExpirationTime(0);
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(client, request, this);
        // After the given amount of time, send the last (probably not so accurate) location.
        timer = new CountDownTimer(intervalMs, intervalMs + 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.verbose(tag, "CountdownTimer: Ms until finish: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                sendLocation();
            }
        };

        timer.start();

    }

    @Override
    public final void onFailed() {
        // As on a denied permission: the web views (or the server) are told there is no location.
        Logger.error(tag, "Cannot connect google api client for location.");
        lastLocation = null;
        sendLocation();
    }

    @Override
    public final void onPermissionResult(int requestCode, boolean success) {
        // On denial no location is asked for: the web views and the server are told there is none.
        if (success) {
            connectionRequester.runWhenConnected(this);
        } else {
            lastLocation = null;
            sendLocation();
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
            // Sends right away when no threshold is set, or when accuracy is strictly below it.
            // With minAccuracy 30, 25 m sends and 30 m waits. A fix that is not sent still
            // replaces lastLocation for the timer to send later.
            boolean bSend = (minAccuracy == -1) || (lastLocation.getAccuracy() < minAccuracy);
            if (bSend) {
                sendLocation();
            }
        }
    }

    final void sendLocation() {
        // Queued web views take priority. They are each answered and the list is cleared, and the
        // server is not told. With no web views the server gets the location instead.
        if (webViews.size() > 0) {
            Logger.verbose(tag, "Sending location as event");
            for (int i = 0; i < webViews.size(); i++) {
                SGWebView webView = webViews.get(i);
                if (lastLocation != null) {
                    logLocation();
                    webView.getEventCallHelper().sendLocation(true, lastLocation.getLongitude(),
                        lastLocation.getLatitude(), lastLocation.getAccuracy());
                } else {
                    Logger.verbose(tag, "sendLocationAsEvent/location is null.");
                    // Without a fix, the failure flag is sent with zero coordinates, so callers
                    // always get an answer.
                    webView.getEventCallHelper().sendLocation(false, 0.0, 0.0, 0.0F);
                }
            }
            webViews.clear();
        } else {
            Logger.verbose(tag, "Sending location to server");
            if (lastLocation != null) {
                logLocation();
                server.sendSetLocation(false, lastLocation.getLatitude(), lastLocation.getLongitude(),
                    lastLocation.getAccuracy());
            } else {
                Logger.info(tag, "sendLocationToServer/location is null.");
                server.sendSetLocation(true, 0.0, 0.0, 0.0F);
            }
        }

        // Each send ends the flow. Stopping the timer here keeps onFinish from sending a second
        // time after an accurate fix.
        stopLocationUpdates();
    }

    private void stopLocationUpdates() {
        // apiClient is null until onConnected has run. Updates are removed only when it is set and
        // the client is connected.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private void logLocation() {
        if (lastLocation != null) {
            Logger.verbose(tag, "latitude: " + lastLocation.getLatitude());
            Logger.verbose(tag, "longitude: " + lastLocation.getLongitude());
            Logger.verbose(tag, "accuracy: " + lastLocation.getAccuracy());
        }
    }
}
