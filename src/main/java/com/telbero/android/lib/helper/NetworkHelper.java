package com.telbero.android.lib.helper;

import android.content.Context;

/**
 * Resolves string resources for the network layer's messages.
 */
public class NetworkHelper {

    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    /**
     * Throws Resources.NotFoundException for an unknown id.
     */
    public String getString(int resId) {
        return context.getString(resId);
    }
}
