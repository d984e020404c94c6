package io.fabric.sdk.android.services.common;

import android.content.Context;

import io.fabric.sdk.android.Kit;

import java.util.Collection;

/**
 * Stand-in for Fabric's {@code IdManager} (not served as a jar): the app's identifiers.
 */
public class IdManager {

    public final String appIdentifier;
    public final String appInstallIdentifier;

    public IdManager(Context context, String appIdentifier, String appInstallIdentifier, Collection<Kit> kits) {
        this.appIdentifier = appIdentifier;
        this.appInstallIdentifier = appInstallIdentifier;
    }
}
