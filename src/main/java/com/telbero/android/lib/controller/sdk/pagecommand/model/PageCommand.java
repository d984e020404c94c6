package com.telbero.android.lib.controller.sdk.pagecommand.model;

import java.util.Map;

/**
 * A page-command breadcrumb: the name of a command that changed what a page shows (openPage,
 * setPage, closeView ...) and the parameters it ran with. PageCommands posts it on the event bus.
 */
public class PageCommand {

    private final String name;
    private final Map<String, Object> parameters;

    public PageCommand(String name, Map<String, Object> parameters) {
        this.name = name;
        // The map is kept as given, not copied, so later changes by the caller show in the command
        // and in toString.
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return name + " " + parameters;
    }
}
