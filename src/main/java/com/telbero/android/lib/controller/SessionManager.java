package com.telbero.android.lib.controller;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.layer.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation session above the pages: the stack of layers (alerts, notifications) presented
 * over them. The back key closes the top layer first; a new boot (and the end of the app) clears
 * the stack. One per process.
 */
public final class SessionManager implements Layer.DismissListener {

    private static final String TAG = "SessionManager";
    private static SessionManager instance;

    /**
     * Ordered bottom to top: the last element is the top layer.
     */
    private final List<Layer> layers = new ArrayList<Layer>();

    private SessionManager() {
    }

    /**
     * Synchronized, so two threads calling first at once still get one instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Presents the layer over the pages, on top of the stack.
     */
    public void showLayer(Layer layer) {
        // Added before show, so the layer is already the top one while it shows, and an
        // onDismissed callback already finds it in the stack.
        this.layers.add(layer);
        layer.show(this);
    }

    /** @return the top layer, or null */
    public Layer getTopLayer() {
        return this.layers.isEmpty() ? null : this.layers.get(this.layers.size() - 1);
    }

    public int getLayerCount() {
        return this.layers.size();
    }

    public boolean isStackEmpty() {
        return this.layers.isEmpty();
    }

    /**
     * The back key: the top layer handles it (an alert runs its cancel button) and closes.
     */
    public void navigateBack() {
        Layer top = getTopLayer();
        if (top != null) {
            top.onBackPressed();
            // a layer that ignored back stays on screen but leaves the stack
            this.layers.remove(top);
        }
    }

    /**
     * Closes every layer.
     */
    public void clear() {
        // The stack is copied and emptied first because each dismiss may call back onDismissed,
        // which removes from the stack. Walking backwards closes the top layer first.
        List<Layer> all = new ArrayList<Layer>(this.layers);
        this.layers.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).dismiss();
        }
    }

    /**
     * A new session (repeated boot): the layers of the old one are closed.
     */
    public void clearSession() {
        Logger.debug(TAG, "clear session, layers: " + this.layers.size());
        clear();
    }

    @Override
    public void onDismissed(Layer layer) {
        // Removing a layer that is no longer in the stack does nothing, so a dismiss after
        // navigateBack or clear leaves the stack as it is.
        this.layers.remove(layer);
    }
}
