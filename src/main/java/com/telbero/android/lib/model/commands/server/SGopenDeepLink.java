package com.telbero.android.lib.model.commands.server;

/**
 * Forwards a deep link: {@code openDeepLink}; the server answers with {@code deepLinkResponse} for the link serial (mode).
 */
public class SGopenDeepLink extends SGServerCommand {

    public SGopenDeepLink(String url, int mode, String type, boolean popToFirstPage) {
        // mode and popToFirstPage are primitives and always sent; url and type are dropped when
        // null.
        super("openDeepLink");
        put("url", url);
        put("mode", mode);
        put("type", type);
        put("popToFirstPage", popToFirstPage);
    }
}
