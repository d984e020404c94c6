package com.telbero.android.lib.view.custom.layer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view presented over the pages (alert, notification), kept on the layer stack
 * ({@link com.telbero.android.lib.controller.SessionManager}) while it is shown.
 */
public abstract class Layer extends FrameLayout {

    /** called when a layer leaves the screen */
    public interface DismissListener {
        void onDismissed(Layer layer);
    }

    protected final Activity activity;
    private DismissListener dismissListener;
    private boolean dismissed = false;

    protected Layer(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Adds the layer on top of the activity's content.
     */
    public void show(DismissListener listener) {
        this.dismissListener = listener;
        // android.R.id.content is the activity's content frame. The layer is added last, so it
        // draws above the pages.
        ViewGroup root = (ViewGroup) this.activity.findViewById(android.R.id.content);
        // Showing again moves the layer instead of failing because it already has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // onShown runs only after the layer is attached.
        onShown();
    }

    /** called once the layer is on screen */
    protected void onShown() {
    }

    /**
     * The back key on the layer; the default dismisses it.
     */
    public void onBackPressed() {
        dismiss();
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    /**
     * Takes the layer off the screen (once).
     */
    public void dismiss() {
        // The flag is never reset, so a layer dismisses once; later calls, even after a new show,
        // do nothing.
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        // onDismiss runs before the layer is removed and before the listener hears of it, so
        // timers are stopped first.
        onDismiss();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setVisibility(View.GONE);
        // The listener is told at most once per layer.
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed(this);
        }
    }

    /** frees what the layer holds (timers, web views) */
    protected void onDismiss() {
    }
}
