package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The page's pull-to-refresh container; it can shift its drawing by a height (under a translucent
 * navigation bar) like {@link com.telbero.android.lib.view.custom.SGWebView#setCanvasHeight(int)}.
 */
public class SGSwipeToRefreshContainer extends SwipeRefreshLayout {

    private int canvasHeight;
    private boolean canvasTranslated = false;

    public SGSwipeToRefreshContainer(Context context) {
        super(context);
    }

    public SGSwipeToRefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once set, the shift applies to every later draw; a height of 0 draws unshifted.
     */
    public void setCanvasHeight(int height) {
        this.canvasHeight = height;
        this.canvasTranslated = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Moves the whole drawing down by canvasHeight canvas pixels before the layout draws
        // itself.
        if (this.canvasTranslated) canvas.translate(0, this.canvasHeight);
        super.draw(canvas);
    }
}
