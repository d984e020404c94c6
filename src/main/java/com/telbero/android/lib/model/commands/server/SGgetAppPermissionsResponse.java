package com.telbero.android.lib.model.commands.server;

import java.util.Map;

/**
 * The answer to the server's {@code getAppPermissions}: {@code getAppPermissionsResponse}, one parameter per permission.
 */
public class SGgetAppPermissionsResponse extends SGServerCommand {

    public SGgetAppPermissionsResponse(Map<String, String> appPermissions) {
        super("getAppPermissionsResponse");
        // Each map entry becomes one parameter. A null map sends an empty "p".
        putAll(appPermissions);
    }
}
