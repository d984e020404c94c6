/*
 * Passes the preview surface's lifecycle on to SGCameraPreview. When the surface is created, it is
 * marked available and any pending camera source is started, with failures logged. Destroying the
 * surface clears availability, and size changes are ignored.
 */
package com.telbero.android.lib.view.scanner;

import android.view.SurfaceHolder;

import com.telbero.android.lib.controller.logger.Logger;

import java.io.IOException;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {

  /**
   * Logging tag.
   */
  private String TAG = getClass().getSimpleName();

  private SGCameraPreview cameraPreview;

  public CameraSurfaceCallback(SGCameraPreview cameraPreview) {
    this.cameraPreview = cameraPreview;
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
    cameraPreview.setSurfaceAvailable(true);
    try {
      cameraPreview.startCameraIfReady();
    } catch (SecurityException se) {
      Logger.error(TAG, "Do not have permission to start the camera", se);
    } catch (IOException e) {
      Logger.error(TAG, "Could not start camera source.", e);
    } catch (RuntimeException e) {
      Logger.error(TAG, "RuntimeException: " + e.getMessage());
      // Only a generic RuntimeException releases and clears the camera source, so a new source
      // must be set before the camera can start again; permission and I/O failures keep the
      // source.
      cameraPreview.release();
    }
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    cameraPreview.setSurfaceAvailable(false);
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // no-op
  }
}
