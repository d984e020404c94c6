package com.telbero.android.lib.model.commands.server;

/**
 * Registers the push token: {@code setPushToken}.
 */
public class SGsetPushToken extends SGServerCommand {

    public SGsetPushToken(String pushToken) {
        super("setPushToken");
        put("pushToken", pushToken);
    }
}
