package com.telbero.android.lib.model.commands.server;

/**
 * Proxies a data request: {@code dataRequest}; the server answers with {@code dataResponse} for the serial.
 */
public class SGdataRequest extends SGServerCommand {

    public SGdataRequest(String serial, String path, String method, String accessToken) {
        // The serial is echoed back with the answer. A null accessToken is left out.
        super("dataRequest");
        put("serial", serial);
        put("path", path);
        put("method", method);
        put("accessToken", accessToken);
    }
}
