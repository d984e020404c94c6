package com.telbero.android.lib.controller.sdk.pagecommand;

import com.telbero.android.lib.controller.sdk.pagecommand.model.PageCommand;

/**
 * The event PageCommands posts on the event bus for each page command.
 */
public final class PageCommandDispatch {

    public final PageCommand pageCommand;

    /**
     * Keeps the command as given, null included; nothing is checked or copied.
     */
    public PageCommandDispatch(PageCommand pageCommand) {
        this.pageCommand = pageCommand;
    }
}
