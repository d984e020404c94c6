/*
 * Scroll view that disables over-scroll on Gingerbread or later, but not in the layout editor's
 * preview. The context-only constructor delegates to the attribute-set one, and the three-argument
 * constructor repeats the same check after the superclass has applied its default style.
 */
package com.telbero.android.lib.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.telbero.android.lib.utils.BuildCompat;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class SGScrollView extends ScrollView {

    public SGScrollView(Context context) {
        this(context, null);
    }

    /**
     * @see #SGScrollView(Context, AttributeSet, int)
     */
    public SGScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        if (!isInEditMode() && BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * @see #SGScrollView(Context, AttributeSet)
     */
    public SGScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        if (!isInEditMode() && BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

}
