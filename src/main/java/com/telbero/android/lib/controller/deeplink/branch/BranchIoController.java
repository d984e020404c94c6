package com.telbero.android.lib.controller.deeplink.branch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Connects the Branch.io SDK with the web view events.
 */
public class BranchIoController {

    public static final String LOG_TAG = BranchIoController.class.getSimpleName();


    /**
     * The Branch SDK, set at construction. initBranchSession does nothing but log while it is
     * null.
     */
    public Branch branchSdk;
    public boolean initResult;
    public final WebViewEventSink eventDispatcher;
    public final Context context;


    /**
     * Creates a new instance of {@link BranchIoController}
     * @param context the app context
     * @param eventDispatcher receives the Branch.io events
     */
    public BranchIoController(final Context context, final WebViewEventSink eventDispatcher)
    {
        this.eventDispatcher = eventDispatcher;
        this.context = context;

        // Called with the context at construction, before any session can be set up.
        branchSdk = Branch.getAutoInstance(this.context);
    }


    /**
     * Sets up a Branch.io session with the uri of the given intent.
     * @param intent the intent carrying the Branch.io uri
     */
    public final void initBranchSession(final Intent intent) {

        if (branchSdk == null) {
            Logger.warn(LOG_TAG, "Warning: Branch SDK not initialized. setCredentials must be called before using SDK.");
        }
        else if (intent == null || intent.getData() == null) {
            Logger.warn(LOG_TAG, "Warning: Branch SDK needs URI to be initialized.");
        }
        else {

            Uri branchUri = intent.getData();
            Logger.debug(LOG_TAG, "Initializing Branch session with URI: " + branchUri);


            // The callback may run later. It schedules openBranchIoLink with either the referring
            // params or the error.
            final Branch.BranchReferralInitListener sessionParamsInit = new Branch.BranchReferralInitListener() {

                /**
                 * Method to be called when the deferred parameters are pulled from the Branch API.
                 * @param referringParams   a JSONObject with the deferred parameters, in case there is any
                 * @param error             an Error object if the Branch API couldn't be consulted
                 */
                @Override
                public final void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error != null) {
                        // On error the params are dropped, so the arguments carry only the error.
                        referringParams = null;
                    }

                    JSONArray arguments = BranchIoArguments.toArguments(referringParams, error);

                    Logger.debug(LOG_TAG, "Scheduling openBranchIoLinkevent with: " + arguments);
                    eventDispatcher.scheduleEvent("openBranchIoLink", arguments);
                }

            };
            // The intent URI is handed to the SDK before the session init call just below.
            branchSdk.initSessionWithData(branchUri, null);
            initResult = branchSdk.initSession(sessionParamsInit, null);
            Logger.debug(LOG_TAG, "Branch IO session initialization result: " + initResult);


            // onBranchIoInit carries only the init call's boolean result. The referral data
            // arrives separately through openBranchIoLink.
            JSONArray arguments = BranchIoArguments.toArguments(initResult);
            eventDispatcher.scheduleEvent("onBranchIoInit", arguments);

        }
    }

    /**
     * Sets the user's identity in Branch; the page gets the result as onBranchIoSetIdentity.
     */
    public final void setIdentity(final String userId) {
        if (branchSdk != null) {
            branchSdk.setIdentity(userId, new BranchIdentityListener(this));
        }
    }

    /**
     * Logs the user out of Branch; the page gets the result as onBranchIoLogOut.
     */
    public final void logout() {
        if (branchSdk != null) {
            branchSdk.logout(new BranchLogoutListener(this));
        }
    }
}
