/*
 * List view that disables over-scroll on Gingerbread or later, but not in the layout editor's
 * preview. The context-only constructor delegates to the attribute-set one, and the three-argument
 * constructor repeats the same check after the superclass has applied its default style.
 */
package com.telbero.android.lib.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.telbero.android.lib.utils.BuildCompat;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class SGListView extends ListView {

    public SGListView(final Context context) {
        this(context, null);
    }

    /**
     * @see #SGListView(Context, AttributeSet, int)
     */
    public SGListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode() && BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * @see #SGListView(Context, AttributeSet)
     */
    public SGListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode() && BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

}
