package com.telbero.android.lib.model.commands.server;

/**
 * Asks the server for a page: {@code getPage}; the server answers with {@code setPage}.
 */
public class SGgetPage extends SGServerCommand {

    public SGgetPage(String path, boolean force) {
        super("getPage");
        put("path", path);
        // force is a primitive, so it is always sent.
        put("force", force);
    }
}
