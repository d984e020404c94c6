/*
 * Stand-in for android.support.v4.widget.SwipeRefreshLayout (support library 19.1+; the served
 * support-v4 r7 jar does not have it): a container of one scrolling child that starts a refresh when
 * the user pulls down while the child is at its top. Only the members the app uses; the spinner is
 * not drawn.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    /** how far (in pixels) a pull must go to start a refresh */
    private final float refreshDistance;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;
    private boolean pulling;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only the flag is kept here. The real SwipeRefreshLayout also shows or hides its spinner.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void setColorSchemeColors(int... colors) {
        // the spinner is not drawn: the colours are not kept
    }

    public void setSize(int size) {
        // the spinner is not drawn: the size is not kept
    }

    /** @return true when the content can still scroll up, so a pull scrolls it instead */
    public boolean canChildScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || this.refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                this.pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.downY >= 0 && ev.getY() - this.downY > this.touchSlop) {
                    this.pulling = true;
                }
                break;
            default:
                break;
        }
        return this.pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || this.refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                boolean start = this.downY >= 0 && ev.getY() - this.downY >= this.refreshDistance;
                this.downY = -1;
                this.pulling = false;
                if (start) {
                    this.refreshing = true;
                    if (this.listener != null) {
                        this.listener.onRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.downY = -1;
                this.pulling = false;
                return true;
            default:
                return true;
        }
    }
}
