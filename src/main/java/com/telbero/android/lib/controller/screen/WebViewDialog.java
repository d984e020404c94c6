package com.telbero.android.lib.controller.screen;

import android.app.Activity;
import android.content.Context;

import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.settings.DeepLinkSettings;

/**
 * A binding of the activity graph (MainController.webViewDialog) built from the context, the
 * activity, the deep-link settings, the plugin loader and the Intercom manager. Nothing calls it.
 */
public final class WebViewDialog {

    private final Context context;

    private final Activity activity;

    private final DeepLinkSettings deepLinkSettings;

    private final PluginLoader pluginLoader;

    private final AppManager appManager;

    /**
     * Only stores the five references; no method reads them. The plugin loader has to be built
     * first, since it is passed in.
     */
    public WebViewDialog(Context context, Activity activity, DeepLinkSettings deepLinkSettings, PluginLoader pluginLoader,
            AppManager appManager) {
        this.context = context;
        this.activity = activity;
        this.deepLinkSettings = deepLinkSettings;
        this.pluginLoader = pluginLoader;
        this.appManager = appManager;
    }
}
