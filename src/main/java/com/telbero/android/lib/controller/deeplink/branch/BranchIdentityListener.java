package com.telbero.android.lib.controller.deeplink.branch;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import com.telbero.android.lib.controller.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listener that reports a Branch identity result to the web view as onBranchIoSetIdentity.
 */
public final class BranchIdentityListener implements Branch.BranchReferralInitListener {

    final BranchIoController controller;
    public BranchIdentityListener(BranchIoController controller) {
        this.controller = controller;
    }


    /**
     * Method to be called when the deferred parameters are pulled from the Branch API.
     * @param referringParams   a JSONObject with the deferred parameters, in case there is any
     * @param error             an Error object if the Branch API couldn't be consulted
     */
    @Override
    public final void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error != null) {
            // When there is an error, the params are dropped so the arguments carry only the
            // error.
            referringParams = null;
        }

        // The array is always two slots: the params or JSON null, then the error object or JSON
        // null.
        JSONArray arguments = BranchIoArguments.toArguments(referringParams, error);

        // The arguments are logged before scheduling so the sent values can be traced.
        Logger.debug(BranchIoController.LOG_TAG, "Scheduling onBranchIoSetIdentityevent with: " + arguments);
        controller.eventDispatcher.scheduleEvent("onBranchIoSetIdentity", arguments);
    }


}
