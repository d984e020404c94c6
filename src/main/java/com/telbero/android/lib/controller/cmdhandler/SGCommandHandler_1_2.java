/*
 * Dagger handles deep-link serials for the bridged commands. Each command pairs a _spec method
 * with a handler. The _spec method returns a map of expected parameter names to their types, and
 * the handler reads those same keys from params. deepLinkResponse records the serial as the last
 * one received and runs its cmds through the inherited performCommands with the same WebView.
 * deepLinkResponseFinished only acknowledges a serial. Either handler logs a warning and does
 * nothing else when a required value is missing.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Version 1.2 for Java Command handler for bridged TELBERO.commands
 */
public class SGCommandHandler_1_2 extends SGCommandHandler_1_1 {
    
    private static final String TAG = SGCommandHandler_1_2.class.getSimpleName();
    
    public Object deepLinkResponse_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("linkSerial", Double.class);
            put("cmds", List.class);
        }};
    }
    
    public void deepLinkResponse(final String command, final Map<String, Object> params,
                                 SGWebView sgWebView) {
        
        // The serial arrives as a Double and intValue truncates toward zero, so 7.0 and 7.9 both
        // become serial 7.
        Double linkSerial = (Double) params.get("linkSerial");
        List cmds = (List) params.get("cmds");
        
        if (linkSerial != null && cmds != null) {
            AppContainer.getInstance().controllerSet.deepLinks.setLastReceivedSerial(linkSerial.intValue());
            super.performCommands(cmds, sgWebView);
        } else {
            Logger.warn(TAG, "The command 'deepLinkResponse' is not valid.");
        }
    }
    
    public Object deepLinkResponseFinished_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("linkSerial", Double.class);
        }};
    }
    
    public void deepLinkResponseFinished(final String command, final Map<String, Object> params,
                                         SGWebView sgWebView) {
        
        Double linkSerial = (Double) params.get("linkSerial");
        
        if (linkSerial != null) {
            AppContainer.getInstance().controllerSet.deepLinks.onSerialAcknowledged(linkSerial.intValue());
        } else {
            Logger.warn(TAG, "The command 'deepLinkResponseFinished' is not valid.");
        }
    }
    
}
