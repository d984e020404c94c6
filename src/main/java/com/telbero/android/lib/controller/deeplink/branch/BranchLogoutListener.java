/*
 * Passes the result of a Branch.io logout to the page as the onBranchIoLogOut web view event, with
 * the arguments built by BranchIoArguments.
 */
package com.telbero.android.lib.controller.deeplink.branch;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import com.telbero.android.lib.controller.logger.Logger;

import org.json.JSONArray;

public final class BranchLogoutListener implements Branch.LogoutStatusListener {

    final BranchIoController controller;
    public BranchLogoutListener(BranchIoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLogoutFinished(boolean loggedOut, BranchError error) {

        // For example, loggedOut true with no error gives [true, null].
        JSONArray arguments = BranchIoArguments.toArguments(loggedOut, error);
        Logger.debug(BranchIoController.LOG_TAG, "Scheduling onBranchIoLogOutevent with: " + arguments);
        controller.eventDispatcher.scheduleEvent("onBranchIoLogOut", arguments);
    }

}
