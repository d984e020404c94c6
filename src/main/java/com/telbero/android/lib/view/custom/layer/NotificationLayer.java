/*
 * Shows a web page as a notification layer over the activity's content. The constructor creates
 * the web view only when the activity is an SGActivityAbstract and a source or content is given.
 * It pins the view to the top, bottom or centre by presentation type, then loads either the inline
 * content with its base URL or the source through the page loader. Once Layer.show has added the
 * layer, onShown plays an entry animation timed by the speed factor and schedules dismiss after
 * the timeout. A close request from the page also dismisses it, and onDismiss cancels that timer
 * and destroys the web view.
 */
package com.telbero.android.lib.view.custom.layer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONObject;

/**
 * A notification over the pages ({@code presentNotification}): a page (the given content with its
 * base URL, or the source loaded) shown at the top, bottom or centre as the presentation type says,
 * closing itself after the timeout (seconds, 0 = stays until a page closes it).
 */
public class NotificationLayer extends Layer {

    /**
     * Entry animation length at speed factor 1; onShown divides it by the speed factor, so a
     * factor of 2 gives 150 ms.
     */
    private static final long BASE_DURATION_MS = 300;

    final int presentationType;
    final String src;
    final JSONObject params;
    final float timeoutSeconds;
    final float speedFactor;
    SGWebView webView;
    /**
     * Bound to the main looper, so the timeout's dismiss runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public NotificationLayer(Activity activity, int presentationType, String src, String content, JSONObject params,
                             String baseUrl, float timeoutSeconds, float speedFactor) {
        super(activity);
        this.presentationType = presentationType;
        this.src = src;
        // params is never null after construction; a null argument becomes an empty object.
        this.params = params != null ? params : new JSONObject();
        this.timeoutSeconds = timeoutSeconds;
        // A zero or negative factor falls back to 1, which keeps the division in onShown positive
        // and finite.
        this.speedFactor = speedFactor > 0 ? speedFactor : 1f;
        // Without such a host, or with neither src nor content, webView stays null and the layer
        // shows nothing; onDismiss checks for null.
        if (activity instanceof SGActivityAbstract && (src != null || content != null)) {
            SGActivityAbstract host = (SGActivityAbstract) activity;
            this.webView = host.controllerSet.webViewHost.createWebView("notification", src);
            // PUSH_BOTTOM pins the page to the bottom, CENTERED_FADE to the centre, and every
            // other type to the top; the page spans the width and wraps its height.
            int gravity = presentationType == MarkupPatterns.PresentationStyle.PRESENTATION_PUSH_BOTTOM ? Gravity.BOTTOM
                    : presentationType == MarkupPatterns.PresentationStyle.PRESENTATION_CENTERED_FADE ? Gravity.CENTER
                    : Gravity.TOP;
            addView(this.webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            this.webView.setCloseViewListener(new com.telbero.android.lib.controller.listener.NavigationCallbacks() {
                @Override
                public void closeView() {
                    dismiss();
                }
            });
            // Inline content wins when both are given; src is then only passed to createWebView.
            if (content != null) {
                this.webView.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);
            } else {
                host.controllerSet.pageLoader.load(this.webView, src);
            }
        }
    }

    @Override
    protected void onShown() {
        Animation animation;
        // Translations are in multiples of the layer's own size: the two top types slide in from
        // one height above, PUSH_BOTTOM from one height below, LEFT_TO_RIGHT from one width to the
        // left; any other type fades in.
        switch (this.presentationType) {
            case MarkupPatterns.PresentationStyle.PRESENTATION_PUSH_TOP:
            case MarkupPatterns.PresentationStyle.PRESENTATION_TOP_TO_BOTTOM:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                break;
            case MarkupPatterns.PresentationStyle.PRESENTATION_PUSH_BOTTOM:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                break;
            case MarkupPatterns.PresentationStyle.PRESENTATION_LEFT_TO_RIGHT:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                break;
            default:
                animation = new AlphaAnimation(0f, 1f);
                break;
        }
        // For example, a speed factor of 0.5 gives 300 / 0.5 = 600 ms.
        animation.setDuration((long) (BASE_DURATION_MS / this.speedFactor));
        startAnimation(animation);
        // A timeout of 0 or less leaves the layer up until a page closes it; 2.5 s posts the
        // dismiss after 2500 ms.
        if (this.timeoutSeconds > 0) {
            this.handler.postDelayed(this.timeoutRunnable, (long) (this.timeoutSeconds * 1000));
        }
    }

    @Override
    protected void onDismiss() {
        // Drops a pending timeout so the handler stops holding the layer once it is dismissed.
        this.handler.removeCallbacks(this.timeoutRunnable);
        if (this.webView != null) {
            this.webView.destroyWebView();
        }
    }
}
