package com.telbero.android.lib.view.scanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.listener.NavigationCallbacks;
import com.telbero.android.lib.controller.scanner.ScannerControl;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.util.PreviewSourceUtils;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for scanning via camera, with a web view laid over the camera preview.
 */

public class ScannerFragment extends WebViewFragment implements
    MarkupPatterns, NavigationCallbacks {

  /**
   * Camera preview instance.
   */
  protected SGCameraPreview cameraPreview;

  /**
   * Controller which manages the scanner.
   */
  private ScannerControl controller;

  /**
   * Params that are used to be fired as event.
   */
  private String eventParams;

  /**
   * Animation type, that is parsed from argument "animation".
   */
  public String animation;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The container is built once and reused; on later calls it is detached from its old parent
    // first so that it can be returned again.
    if (this.container == null) {
      activity = (SGActivityAbstract) getActivity();
      this.container = (RelativeLayout) View.inflate(activity, ResourceIds.Layouts.sg_scanner_fragment_layout, null);
      cameraPreview = (SGCameraPreview) this.container.findViewById(ResourceIds.ViewIds.camera_preview);

      // Attach the preview to the scanner controller.
      controller = AppContainer.getInstance().controllerSet.scannerDelegate.activeScanner;
      if (controller != null) {
        // The controller may be absent, in which case the preview is never attached and scanning
        // is not started.
        controller.attachPreview(cameraPreview);
      }

      // Create web view.
      if (webView == null) {
        loadArguments();

        // This replaces the activity set just above for the rest of the web view setup.
        activity = AppContainer.getInstance();

        source = PreviewSourceUtils.resolveSource(source);

        // A cached web view for the same source is reused before a new one is created and
        // registered.
        webView = AppContainer.getInstance().controllerSet.webViewHost.getWebView(source);
        if (webView == null) {
          webView = AppContainer.getInstance().controllerSet.webViewHost.createWebView("content", source);
          AppContainer.getInstance().controllerSet.webViewHost.register(webView, source);
        }
      }

      // Detach the web view from its previous parent
      if (webView.getParent() != null) {
        ((ViewGroup)webView.getParent()).removeView(webView);
      }

      // Attach web view to ui
      this.container.addView(webView);

    } else {
      // Posted to the UI thread, so the container is still attached to its old parent when it is
      // returned.
      activity.runOnUiThread(new Runnable() {
        @Override
        public final void run() {
          ((ViewGroup) ScannerFragment.this.container.getParent()).removeView(ScannerFragment.this.container);
        }
      });
    }

    return this.container;
  }


  @Override
  public final void loadArguments() {
    super.loadArguments();

    Bundle args = getArguments();
    if (args != null) {
      String eventFromArgs = args.getString("eventParams");
      // An absent "eventParams" argument keeps any value stored earlier.
      if (eventFromArgs != null)
        eventParams = eventFromArgs;

      this.animation = args.getString("animation");

      loadAnimations();
    }
  }


  /**
   * Binds the fragment to an activity without going through onCreateView, then fires the stored
   * event params as a JSON event.
   */
  public final void attachToActivity(SGActivityAbstract activity) {
    this.activity = activity;

    // Create the source web view.
    this.source = PreviewSourceUtils.resolveSource(this.source);
    this.webView = AppContainer.getInstance().controllerSet.webViewHost.getWebView(this.source);

    if (webView == null) {
      this.webView = AppContainer.getInstance().controllerSet.webViewHost.createWebView("content", this.source);
      AppContainer.getInstance().controllerSet.webViewHost.register(this.webView, this.source);
    }

    this.webView.setCloseViewListener(this);

    // Without event params (they are optional) there is no event to fire.
    if (this.eventParams != null)
    try {
      // Fire the event from the stored event params
      JSONObject params = new JSONObject(this.eventParams);

      this.webView.getEventCallHelper().fireJsonEvent(params);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * The default is the pull-up/pull-down set; "foregroundLeft" and "foregroundRight" switch to
   * horizontal slides, and any other value keeps the default.
   */
  public void loadAnimations() {
    slideInRightAnim = ResourceIds.Animations.sg_scanner_pull_up_in;
    slideOutLeftAnim = ResourceIds.Animations.sg_scanner_pull_up_out;
    slideInLeftAnim = ResourceIds.Animations.sg_scanner_pull_down_in;
    slideOutRightAnim = ResourceIds.Animations.sg_scanner_pull_down_out;

    if (this.animation != null) {
      if (this.animation.equals("foregroundLeft")) {
        slideInRightAnim = ResourceIds.Animations.sg_slide_in_left;
        slideOutLeftAnim = ResourceIds.Animations.sg_slide_out_right;
        slideInLeftAnim = ResourceIds.Animations.sg_slide_in_right;
        slideOutRightAnim = ResourceIds.Animations.sg_slide_out_left;

      } else if (this.animation.equals("foregroundRight")) {
        slideInRightAnim = ResourceIds.Animations.sg_slide_in_right;
        slideOutLeftAnim = ResourceIds.Animations.sg_slide_out_left;
        slideInLeftAnim = ResourceIds.Animations.sg_slide_in_left;
        slideOutRightAnim = ResourceIds.Animations.sg_slide_out_right;
      }
    }
  }

  /**
   * The animation the scanner closes with, by name ("foregroundLeft",
   * "foregroundRight"); null keeps the animations the scanner was opened with.
   */
  public final void setCloseAnimation(String animation) {
    if (animation != null) {
      this.animation = animation;
      loadAnimations();
    }
  }

  /**
   * The scanner was removed: its page web view is let go of the scanner's view, so the cached view can
   * be shown again.
   */
  public final void onScannerRemoved() {
    if (this.container != null && webView != null && webView.getParent() == this.container) {
      this.container.removeView(webView);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    webView.onResume();

    // A transparent background lets the camera preview show through the overlaid web view.
    webView.setBackgroundColor(Color.TRANSPARENT);
    if (controller != null) {
      controller.startScanner();
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    if (controller != null) {
      controller.resumeScanner();
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    if (controller != null) {
      controller.pauseScanner();
    }
  }


  /**
   * A page of the scanner asked to close: the scanner is hidden.
   */
  @Override
  public void closeView() {
    if (controller != null) {
      controller.hideIfShowing();
    }
  }

  @Override
  public final void release() {
    if (controller != null) {
      controller.setScannerTitle(null);
    }
  }

}
