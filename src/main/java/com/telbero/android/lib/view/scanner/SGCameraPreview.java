package com.telbero.android.lib.view.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;

import java.io.IOException;

/**
 * View group that lays its children out to cover its own bounds with the camera preview, cropping
 * the overflow equally on both sides.
 */
public class SGCameraPreview extends ViewGroup {

  /**
   * Logging tag.
   */
  private String TAG = getClass().getSimpleName();

  /**
   * Whether the children are laid out as a barcode scanner preview.
   */
  private boolean isBarcodeView = true;

  /**
   * Area of the screen covered by the camera preview.
   */
  public Rect previewRect = new Rect();

  private CameraSource cameraSource;
  /**
   * Set when a source is handed in and cleared once it starts; the camera only starts when this
   * and surfaceAvailable are both true.
   */
  private boolean sourcePending = false;
  private boolean surfaceAvailable = false;

  private SurfaceView surfaceView;

  public SGCameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);

    surfaceView = new SurfaceView(context);
    // The callback reports surface creation and destruction back here, which is what lets a source
    // set before the surface exists start later.
    surfaceView.getHolder().addCallback(new CameraSurfaceCallback(this));
    super.addView(surfaceView);
  }

  /**
   * A null source stops the preview but does not release the old one; a non-null source is started
   * as soon as the surface is ready.
   */
  public final void setCameraSource(CameraSource cameraSource)
      throws IOException, RuntimeException {
    if (cameraSource == null) {
      stopPreview();
      sourcePending = false;
    }
    this.cameraSource = cameraSource;

    if (cameraSource != null) {
      sourcePending = true;
      startCameraIfReady();
    }
  }

  public SurfaceView getSurfaceView() {
    assert (surfaceView != null);
    return surfaceView;
  }

  public final void stopPreview() {
    if (cameraSource != null) {
      cameraSource.stop();
    }
  }

  public final void release() {
    if (cameraSource != null) {
      cameraSource.release();
      cameraSource = null;
    }
  }

  public void setFlashlightMode(String mode) {
    cameraSource.setFlashMode(mode);
  }

  /**
   * Called from setCameraSource, the surface callback and onLayout, so whichever of source or
   * surface arrives last triggers the start.
   */
  protected final void startCameraIfReady()
      throws IOException, RuntimeException {
    if (sourcePending && surfaceAvailable) {
      cameraSource.start(surfaceView.getHolder());
      sourcePending = false;
      // The preview size is only known after start, so a new layout pass is requested to resize
      // the children to it.
      invalidate();
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    // Fallback preview size used until the camera reports one.
    int previewWidth = 320;
    int previewHeight = 240;
    if (cameraSource != null) {
      Size size = cameraSource.previewSize;
      if (size != null) {
        previewWidth = size.getWidth();
        previewHeight = size.getHeight();
      }
    }

    // Get current device orientation.
    Resources resources = AppContainer.getInstance().getResources();

    boolean isPortrait;
    final int orientation = resources.getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      isPortrait = false;
    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      isPortrait = true;
    } else {
      Logger.info(TAG, "isPortraitMode returning false by default");
      isPortrait = false;
    }

    // Swap width and height sizes when in portrait, since it will be rotated 90 degrees
    if (isPortrait) {
      int tmp = previewWidth;
      //noinspection SuspiciousNameCombination
      previewWidth = previewHeight;
      previewHeight = tmp;
    }

    final int containerWidth = right - left;
    final int containerHeight = bottom - top;

    int newWidth;
    int newHeight;
    int xOffset = 0;
    int yOffset = 0;

    // Determine whether to use container width or height to scale preview. A "cover" behavior is desired, so the larger
    // dimension ratio should be selected. If the container's aspect ratio is larger than the preview's aspect ratio, use
    // the width to derive the scale; otherwise, use the height to derive the scale.
    final float widthRatio = (float) containerWidth / (float) previewWidth;
    final float heightRatio = (float) containerHeight / (float) previewHeight;

    // Cover scaling: the larger ratio wins, so the child fills both axes and the overflow is split
    // evenly. Example: container 1080x1920 and preview 1080x1440 give ratios 1.0 and 1.33, so
    // height scales, width becomes 1440 and xOffset is 180.
    if (widthRatio > heightRatio) {
      // If scaling is done via width, the offset is only on the vertical axis (via height)
      newWidth = containerWidth;
      newHeight = (int) ((float) previewHeight * widthRatio);
      yOffset = (newHeight - containerHeight) / 2;
    } else {
      // If scaling is done via height, the offset is only on the horizontal axis (via width)
      newWidth = (int) ((float) previewWidth * heightRatio);
      newHeight = containerHeight;
      xOffset = (newWidth - containerWidth) / 2;
    }

    for (int i = 0; i < getChildCount(); ++i) {
      if (isBarcodeView) {
        // Negative offsets push the oversized child past the left or top edge so that it stays
        // centered in the container.
        getChildAt(i).layout(-xOffset, -yOffset, newWidth - xOffset, newHeight - yOffset);
      }
    }

    // previewRect is only recomputed when the bounds have changed, and it uses the full display
    // size rather than this view's bounds.
    if (changed && getChildCount() > 0) {
      assert(surfaceView != null);
      int width = getResources().getDisplayMetrics().widthPixels;
      int height = getResources().getDisplayMetrics().heightPixels;
      // Center an area with a 240:320 aspect ratio on the screen
      if ((width * 320) > (height * 240)) {
        int expectedWidth = height * 240 / 320;
        int offset = (width - expectedWidth) / 2;
        previewRect.left = offset;
        previewRect.top = 0;
        previewRect.right = (width + expectedWidth) / 2;
        previewRect.bottom = height;
      } else {
        int expectedHeight = width * 320 / 240;
        int offset = (height - expectedHeight) / 2;
        previewRect.left = 0;
        previewRect.top = offset;
        previewRect.right = width;
        previewRect.bottom = (height + expectedHeight) / 2;
      }
      // When not in barcode mode, the children are not placed by the loop above, so the surface is
      // sized to the display here instead.
      if (!isBarcodeView && surfaceView != null) {
        surfaceView.layout(0, 0, width, height);
      }
    }

    // Start failures are logged and not rethrown, because layout cannot propagate checked
    // exceptions.
    try {
      startCameraIfReady();
    } catch (SecurityException se) {
      Logger.error(TAG, "Do not have permission to start the camera", se);
    } catch (IOException e) {
      Logger.error(TAG, "Could not start camera source.", e);
    } catch (RuntimeException e) {
      Logger.error(TAG, "RuntimeException: " + e.getMessage());
    }
  }

  public void setIsBarcodeView(boolean isBarcodeView) {
    this.isBarcodeView = isBarcodeView;
    invalidate();
    requestLayout();
  }

  /**
   * Only records the state; a start is attempted by the callers, not here.
   */
  public void setSurfaceAvailable(boolean surfaceAvailable) {
    this.surfaceAvailable = surfaceAvailable;
  }

}
