/*
 * Hosts a navigation bar container and a frame in which page containers are placed, and swaps one
 * container for another with or without enter and exit animations. transitionContainers adds the
 * new container, removes the old one and can release it. Around the swap it sends will and did
 * appear events to the new container and will and did disappear events to the old one. These
 * events go out only while setViewVisible has marked the view visible, and the new container's
 * appear events are skipped while its preview is showing. During an animation both containers use
 * hardware layers, and their earlier layer types are restored when the enter animation ends.
 */
package com.telbero.android.lib.view.custom.navigationstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telbero.android.lib.R;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.container.SGNavigationBarContainer;

/**
 * Holds a navigation bar container and the main view container in which page containers are swapped.
 */
public class SGNavigationStackView extends RelativeLayout {

    /**
     * Both are public and also returned by getters; they are filled once from the inflated layout
     * in initViews.
     */
    public SGNavigationBarContainer navigationBarContainer;
    public FrameLayout mainViewContainer;
    private Context context;
    private String logTag = getClass().getSimpleName();
    private View rootView;
    /**
     * Starts false, so no lifecycle events reach containers until setViewVisible(true) is called.
     */
    private boolean viewVisible = false;

    public SGNavigationStackView(Context context) {
        super(context);
        initViews(context);
    }

    public SGNavigationStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SGNavigationStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setViewVisible(boolean viewVisible) {
        this.viewVisible = viewVisible;
    }

    /**
     * Runs from every constructor; inflating with this view as root attaches the layout to it, so
     * both lookups search inside that layout.
     */
    private void initViews(Context context) {

        this.context = context;

        // add layout to this element
        rootView = inflate(this.context, R.layout.sg_navigation_stack_view_container, this);

        // get navigation bar container object
        this.navigationBarContainer = (SGNavigationBarContainer) rootView.findViewById(R.id.navigaton_bar_container);
        this.mainViewContainer = (FrameLayout) rootView.findViewById(R.id.main_view_container);
    }

    public SGNavigationBarContainer getNavigationBarContainer() {
        return navigationBarContainer;
    }

    /**
     * An enter value of -1 selects the unanimated path; otherwise enter and exit are both loaded
     * as animation resource ids. newContainer must not be null, while oldContainer may be.
     */
    public final void transitionContainers(
            final SGMainViewContainer newContainer,
            // the old/prev container might be null for initial container
            final SGMainViewContainer oldContainer,
            final int enter,
            final int exit,
            final boolean releaseOldContainer,
            final boolean animatedNavigationBarTransition) {

        if (enter != -1) {

            // The layer types are read here, before the hardware layers below overwrite them; with
            // no old container the saved type stays LAYER_TYPE_NONE.
            int oldLayerType = LAYER_TYPE_NONE;
            if (oldContainer != null) {
                oldLayerType = oldContainer.getLayerType();
            }
            final int newLayerType = newContainer.getLayerType();

            final Animation enterAnimation = AnimationUtils.loadAnimation(this.context, enter);
            final Animation exitAnimation = AnimationUtils.loadAnimation(this.context, exit);

            int savedLayer = oldLayerType;
            // Only the enter animation has a listener, so it drives the whole swap. At its start
            // it shows the new container and sends will-events. At its end it restores the layer
            // types, sends did-events, then removes and, if asked, releases the old container.
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                    newContainer.setVisibility(VISIBLE);
                    notifyWillAppear(newContainer, oldContainer, true, animatedNavigationBarTransition);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    if (oldContainer != null) {
                        oldContainer.setLayerType(savedLayer, null);
                    }
                    newContainer.setLayerType(newLayerType, null);
                    notifyDidAppear(newContainer, oldContainer, true, animatedNavigationBarTransition);
                    // The old container stays attached until the enter animation ends, so both
                    // containers are on screen while they animate.
                    removeFromMainContainer(oldContainer);
                    if (releaseOldContainer) {
                        // Guarded like the unanimated branch: the first container has no old one.
                        if (oldContainer != null) oldContainer.releaseResources();
                    }
                }
            });

            // prepare views for animation
            if (oldContainer != null) {
                // enable hardware acceleration
                oldContainer.setLayerType(LAYER_TYPE_HARDWARE, null);
                // The exit animation only moves the old container; nothing waits for it to finish.
                oldContainer.setAnimation(exitAnimation);
                oldContainer.animate().withLayer().start();
            }
            // enable hardware acceleration
            newContainer.setLayerType(LAYER_TYPE_HARDWARE, null);

            // The new container becomes the last child of the frame, so it draws over the old one
            // during the animation.
            addToMainContainer(newContainer);
            newContainer.setAnimation(enterAnimation);
            newContainer.animate().withLayer().start();
        } else {
            // Without animation the same order runs in one pass: will-events, removal, addition,
            // did-events, then the optional release.
            notifyWillAppear(newContainer, oldContainer, false, animatedNavigationBarTransition);
            removeFromMainContainer(oldContainer);
            addToMainContainer(newContainer);
            notifyDidAppear(newContainer, oldContainer, false, animatedNavigationBarTransition);

            if (oldContainer != null && releaseOldContainer) {
                oldContainer.releaseResources();
            }
        }
    }

    private void notifyWillAppear(SGMainViewContainer newContainer, SGMainViewContainer oldContainer, boolean animated,
                                  boolean animatedNavigationBarTransition) {
        if (this.viewVisible) {
            // While the new container shows its preview its appear events are held back, but the
            // old container still gets its disappear events.
            if (!newContainer.isPreviewVisible()) {
                newContainer.viewWillAppear(animated, animatedNavigationBarTransition);
            }
            if (oldContainer != null) {
                oldContainer.viewWillDisappear(animated, animatedNavigationBarTransition);
            }
        }
    }

    private void notifyDidAppear(SGMainViewContainer newContainer, SGMainViewContainer oldContainer, boolean animated,
                                 boolean animatedNavigationBarTransition) {
        if (this.viewVisible) {
            if (!newContainer.isPreviewVisible()) {
                newContainer.viewDidAppear(animated, animatedNavigationBarTransition);
            }
            if (oldContainer != null) {
                oldContainer.viewDidDisappear(animated, animatedNavigationBarTransition);
            }
        }
    }

    private void removeFromMainContainer(View cachedView) {
        // A null view, as with the first container, is only logged.
        if (cachedView != null) {
            this.mainViewContainer.removeView(cachedView);
        } else {
            Logger.warn(logTag, "Given view cannot be removed.");
        }
    }

    private void addToMainContainer(View cachedView) {
        // A view still attached elsewhere is detached first, because addView throws for a child
        // that already has a parent.
        if (cachedView.getParent() != null) {
            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
        }
        this.mainViewContainer.addView(cachedView);
    }

    public FrameLayout getMainViewContainer() {
        return mainViewContainer;
    }
}
