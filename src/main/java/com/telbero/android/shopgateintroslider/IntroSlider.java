package com.telbero.android.shopgateintroslider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telbero.android.shopgateintroslider.listener.IntroSliderListener;

/**
 * The intro slider: a full-screen view whose children are the slides, one shown at a time (without
 * children, one text slide per entry of the app's string array "introSlides"). A tap pages forward;
 * paging past the last slide closes it. It tells its {@link IntroSliderListener} when it was shown and
 * when it was left (no paging back: the previous count is 0).
 */
public class IntroSlider extends FrameLayout {

    private IntroSliderListener listener;
    private int position;
    private boolean showing;

    public IntroSlider(Context context) {
        super(context);
        init();
    }

    private void init() {
        setVisibility(GONE);
        // Clickable so the full-screen slider takes every tap rather than the views below it.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    public void setIntroSliderStatusListener(IntroSliderListener listener) {
        this.listener = listener;
    }

    /**
     * Show the first slide and tell the listener; does nothing without slides or when already showing.
     *
     * @return whether the slider is showing
     */
    public boolean start() {
        // Default slides are added only to an empty slider; with no "introSlides" array it stays
        // empty and start returns false.
        if (getChildCount() == 0) {
            addDefaultSlides();
        }
        // A second start while showing returns true without resetting the position or telling the
        // listener again.
        if (showing || getChildCount() == 0) {
            return showing;
        }
        showing = true;
        position = 0;
        showSlide();
        setVisibility(VISIBLE);
        // Raises the slider above its siblings in the parent, so it covers them.
        bringToFront();
        if (listener != null) {
            listener.onIntroShown(position);
        }
        return true;
    }

    /**
     * Page forward (a tap); past the last slide the slider closes.
     */
    private void next() {
        if (!showing) {
            return;
        }
        // With 3 slides, taps on positions 0 and 1 page forward and a tap on position 2 finishes,
        // reporting (2, 2, 0).
        if (position + 1 >= getChildCount()) {
            finish();
            return;
        }
        position++;
        showSlide();
    }

    /**
     * Show the current slide again (after the activity resumed).
     */
    public void resume() {
        // Does nothing while the slider is hidden, so it cannot reappear after finishing.
        if (showing) {
            showSlide();
            bringToFront();
        }
    }

    /**
     * Lay the slides out again for a new configuration (rotation).
     */
    public void updateConfiguration() {
        requestLayout();
    }

    private void addDefaultSlides() {
        // getIdentifier returns 0 when the app has no such array.
        int id = getResources().getIdentifier("introSlides", "array", getContext().getPackageName());
        if (id == 0) {
            return;
        }
        for (CharSequence text : getResources().getTextArray(id)) {
            TextView slide = new TextView(getContext());
            slide.setText(text);
            slide.setGravity(android.view.Gravity.CENTER);
            slide.setBackgroundColor(Color.WHITE);
            addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void showSlide() {
        // Exactly one child, the one at position, stays visible.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    private void finish() {
        showing = false;
        setVisibility(GONE);
        if (listener != null) {
            // left on slide `position` after paging forward `position` times, never back
            listener.onIntroSkipped(position, position, 0);
        }
    }
}
