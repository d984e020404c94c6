/*
 * Fragment base that hosts a custom web view, reads its page source and target tab from the
 * fragment arguments, and drives the fragment's enter and exit animations. While an animation
 * plays, the fragment's view is drawn on a hardware layer. The fragment set through
 * setParentFragment is told through its web view's event helper that it will disappear when the
 * animation starts and did disappear when it ends. Animation durations can be scaled, and on
 * detach the fragment drops its child fragment manager through reflection.
 */
package com.telbero.android.lib.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.telbero.android.lib.R;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.view.custom.SGWebView;

import java.lang.reflect.Field;

/**
 * a custom fragment class for managing webviews
 */
public class WebViewFragment extends Fragment implements MarkupPatterns {

    protected SGWebView                  webView;
    protected com.telbero.android.lib.view.SGActivityAbstract          activity;
    protected RelativeLayout             container;
    private String                       tag              = getClass().getSimpleName();
    /**
     * Default slide animation resources; subclasses may replace them, and the two right-side ones
     * are exposed through the final getters below.
     */
    protected int                        slideInRightAnim = R.anim.sg_slide_in_right;
    protected int                        slideOutLeftAnim = R.anim.sg_slide_out_left;
    protected int                        slideInLeftAnim  = R.anim.sg_slide_in_left;
    protected int                        slideOutRightAnim = R.anim.sg_slide_out_right;
    private WebViewFragment parentFragment = null;

    protected boolean                    initialized      = false;

    protected String                     source           = null;

    protected String                     targetTab        = null;
    /**
     * Duration factor for transition animations; any value at or below zero, such as the default
     * -1, leaves the loaded duration unchanged.
     */
    protected float                      animationScale   = -1.0f;

    private boolean                      animationsEnabled = true;
    private boolean                      listenersEnabled  = true;

    /**
     * Copies the src and targetTab arguments into fields. With no arguments bundle or a missing
     * key, the matching field keeps its current value, which is null by default.
     */
    public void loadArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            if(bundle.containsKey("src")) {
                this.source = bundle.getString("src");
            }
            if(bundle.containsKey("targetTab")) {
                this.targetTab = bundle.getString("targetTab");
            }
        }
    }

    public void release() {
    }

    /**
     * The fragment this one covers: it gets the will/did-disappear events of this one's animation.
     */
    public void setParentFragment(WebViewFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
    
    public final SGWebView getWebView() {
        return this.webView;
    }

    public final int getSlideInRightAnim() {
        return this.slideInRightAnim;
    }

    public final int getSlideOutRightAnim() {
        return this.slideOutRightAnim;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Logger.debug(tag, "call onCreateAnimation: " + this.toString());
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // The base fragment may return no animation; then the resource id given by the transaction
        // is loaded. An id of 0 means no animation, so null is returned and no listener is
        // attached.
        if(anim == null && nextAnim != 0) anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);

        // With a scale of 0.5, a 300 ms animation is shortened to 150 ms. The hardware layer set
        // here is dropped again in onAnimationEnd, but only while the activity is available.
        if(anim != null) {

            // use a hardware layer while the animation runs
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // scale the animation duration
            if(animationScale > 0.0f) anim.setDuration((long) ((double) anim.getDuration() * animationScale));
            // animation listener
            anim.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (activity != null && !activity.isFinishing()) {
                        // Only the covered fragment is notified; without a parent fragment the
                        // start does nothing beyond the activity check.
                        if (parentFragment != null) parentFragment.getWebView().getEventCallHelper().viewWillDisappear(true, false);
                    }else{
                        Logger.error(tag, "can not perform onAnimationStart(), mActivity is not available.");
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(activity != null && !activity.isFinishing()) {
                        // Returns the view to normal drawing once the animation no longer needs
                        // the layer; the null check covers a fragment that no longer has a view by
                        // then.
                        if(getView() != null) getView().setLayerType(View.LAYER_TYPE_NONE, null);
                        // Pairs with the will-disappear call from onAnimationStart, and both are
                        // sent with the same two flags.
                        if(parentFragment != null) parentFragment.getWebView().getEventCallHelper().viewDidDisappear(true,false);
                    }else{
                        Logger.error(tag, "can not perform onAnimationEnd(), mActivity is not available.");
                    }
                }
            });
        }

        return anim;
    }

    /**
     * After the normal detach, sets the support Fragment's private mChildFragmentManager field to
     * null so this fragment no longer refers to the child manager it had. If the field does not
     * exist or cannot be written, the stack trace is printed and detach still completes.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Field childFragmentManager;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
