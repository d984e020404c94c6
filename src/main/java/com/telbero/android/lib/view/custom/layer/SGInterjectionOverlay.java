package com.telbero.android.lib.view.custom.layer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbero.android.lib.ResourceIds;

/**
 * The overlay that covers the app while it loads (boot, deep links): a spinner with a text
 * ({@link #loadingView}), or the failover error with its retry button ({@link #errorView}, switched
 * in by the resource monitor). Hidden until shown; while shown it takes the touches.
 */
public class SGInterjectionOverlay extends FrameLayout {

    /** spinner and text */
    public final LinearLayout loadingView;
    /** the failover error with the button {@code button_confirm_error}, hidden until a failover */
    public final ViewGroup errorView;
    private final TextView textView;

    public SGInterjectionOverlay(Context context) {
        this(context, null);
    }

    public SGInterjectionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0xcc alpha is a mostly opaque white. Being clickable, the overlay takes the touches so
        // the app below gets none.
        setBackgroundColor(Color.argb(0xcc, 0xff, 0xff, 0xff));
        setClickable(true);
        this.loadingView = new LinearLayout(context);
        this.loadingView.setOrientation(LinearLayout.VERTICAL);
        this.loadingView.setGravity(Gravity.CENTER);
        this.loadingView.addView(new ProgressBar(context));
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        this.loadingView.addView(this.textView);
        addView(this.loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with this as parent but not attached keeps the layout params from the XML; the
        // view is added on the next line.
        this.errorView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.Layouts.sg_failover_error_view, this, false);
        this.errorView.setVisibility(GONE);
        addView(this.errorView);
        setVisibility(GONE);
    }

    public void setInterjectionText(String text) {
        this.textView.setText(text != null ? text : "");
    }

    /**
     * Shows the overlay with its loading view.
     */
    public void show() {
        // Each show resets to the loading view and hides an error left from a failover.
        this.errorView.setVisibility(GONE);
        this.loadingView.setVisibility(VISIBLE);
        // bringToFront puts the overlay above siblings added after it.
        bringToFront();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
