/*
 * Grid view that turns off the over-scroll effect when built at runtime on Gingerbread or later,
 * the levels that have over-scroll modes. The one-argument constructor delegates to the
 * two-argument one, and the layout editor's preview skips the call.
 */
package com.telbero.android.lib.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.telbero.android.lib.utils.BuildCompat;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class SGGridView extends GridView {

    public SGGridView(Context context) {
        this(context, null);
    }
    
    public SGGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        if (!isInEditMode() && BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public SGGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        if (!isInEditMode() && BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.GINGERBREAD)) setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

}
