package com.telbero.android.lib.controller.settings;

import com.telbero.android.lib.controller.deeplink.SettingsStore;
import com.telbero.android.lib.controller.lifecycle.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's readiness for deep links and the listeners of its pauses and resumes. Links that arrive
 * before the app has booted (its splash screen hidden) wait in their store until
 * {@link #onSplashScreenHidden()}.
 */
public final class DeepLinkSettings implements LifecycleListener {

    /**
     * True once the app has booted; links are forwarded at once from then on.
     */
    public boolean ready;

    /**
     * The store holding a link that arrived before the app was ready, or null.
     */
    public SettingsStore waiting;

    private final List<LifecycleListener> listeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        // Null and repeated listeners are ignored, so each listener hears each pause or resume
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The app has booted: the waiting link (if any) is forwarded now.
     */
    public void onSplashScreenHidden() {
        ready = true;
        // Taken and cleared before forwarding, so a later call never forwards the same store
        // again.
        SettingsStore store = waiting;
        waiting = null;
        if (store != null) {
            store.forwardPendingDeepLink();
        }
    }

    @Override
    public void onPaused() {
        // Iterates a copy, so a listener may add listeners while being told; those added hear only
        // later events.
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onPaused();
        }
    }

    @Override
    public void onResumed() {
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onResumed();
        }
    }
}
