package com.telbero.android.lib.controller.cmdhandler;

import android.app.Activity;
import android.content.Context;

import com.telbero.android.lib.controller.deeplink.branch.BranchIoController;
import com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider;
import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;

/**
 * Adds the injected Branch link controller, identity providers, Amazon Pay controller and the
 * activity and its context to the 14.0 handler; it runs the commands of the versions before.
 */
public class SGCommandHandler_15_0 extends SGCommandHandler_14_0 {
    /**
     * No constructor sets these fields; they are all null until the members injector fills them.
     */
    BranchIoController branchIoLinkController;
    FacebookIdentityProvider identityProviderFacebook;
    AmazonIdentityProvider identityProviderAmazon;
    AmazonPayController amazonPayController;
    Activity activity;
    Context context;
}
