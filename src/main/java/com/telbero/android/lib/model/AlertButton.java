package com.telbero.android.lib.model;

import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.Collections;
import java.util.Map;

/**
 * One button of an alert (showAlert): {"title": String, "cmd": {"c": name, "p": parameters}}, the
 * command being optional. The alert runs the command when the button is tapped.
 */
public class AlertButton {

    public final String title;
    public final Map<String, Object> cmd;

    /**
     * The unchecked casts throw ClassCastException for a non-String title or a non-map cmd. A
     * missing key leaves the field null, and a null cmd makes perform() do nothing.
     */
    public AlertButton(Map<String, Object> button) {
        this.title = (String) button.get("title");
        this.cmd = (Map<String, Object>) button.get("cmd");
    }

    public String getTitle() {
        return title;
    }

    /** Runs this button's command, if it has one. */
    public void perform(SGWebView fromWebView) {
        perform(cmd, fromWebView);
    }

    /**
     * Runs one command given as {"c", "p"} (a button's, or an alert's sgcmdOnTimeout) on the newest
     * command handler, whose command set holds every earlier version's.
     */
    public static void perform(Map<String, Object> command, SGWebView fromWebView) {
        if (command != null) {
            // The single command is wrapped in a one-element list because performCommands takes a
            // batch.
            SGCommandHandler.getInstanceForVersion(SGCommandHandler.LATEST_VERSION)
                    .performCommands(Collections.singletonList(command), fromWebView);
        }
    }
}
