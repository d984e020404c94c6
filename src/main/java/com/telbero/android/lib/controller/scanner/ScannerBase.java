package com.telbero.android.lib.controller.scanner;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telbero.android.app.AppContainer;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.permission.PermissionManager;
import com.telbero.android.lib.controller.permission.PermissionResultListener;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.view.scanner.CameraSource;
import com.telbero.android.lib.view.scanner.ScannerFragment;
import com.telbero.android.lib.view.scanner.SGCameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Abstract base class for detectors to control the barcode scanner.
 *
 * @see BarcodeScannerController
 */
public abstract class ScannerBase implements MarkupPatterns, PermissionResultListener, ScannerControl, CameraSource.CaptureCallback {

    private static final String            tag             = ScannerBase.class.getSimpleName();
    private int                            captureWidth;
    private int                            captureHeight;
    private String                         scanRequestId;
    private ScannerDelegate.Listener       scanListener;
    /**
     * Used for the next capture; PNG unless a capture request asks for JPG.
     */
    private Bitmap.CompressFormat imageFormat     = Bitmap.CompressFormat.PNG;
    /**
     * Guards against overlapping captures. It is cleared in takePicture and set again when the
     * capture's result arrives.
     */
    private boolean                        captureAvailable           = true;
    protected SGCameraPreview     preview;
    protected ScannerFragment scannerFragment;
    protected ViewGroup                    container;
    protected CameraSource cameraSource;
    /**
     * Tracks whether the scanner is shown. It is true from the start of the show animation until
     * the hide animation begins.
     */
    protected boolean                      scanning        = false;
    protected boolean                      imageCapturing  = false;

    /**
     * Assigned in animateScanner, so it is null until the scanner has been shown once.
     */
    protected FragmentManager              fragmentManager;

    /**
     * Attach camera preview to controller object and start detection if the camera permission is granted.
     *
     * @param preview
     *            {@link SGCameraPreview}
     */
    @Override
    public void attachPreview(final SGCameraPreview preview) {
        this.preview = preview;
        // Returns true when the permission is already held. Otherwise detection starts later from
        // onPermissionResult with the same request code.
        if (PermissionManager.getInstance().requestPermission(Manifest.permission.CAMERA, 2, this)) {
            startDetection();
        }
    }

    @Override
    public final void onPermissionResult(int requestCode, boolean isGranted) {
        if (isGranted) {
            startDetection();
        }
    }

    /**
     * Initialize scanner detector chain and camera feed using Google's Detector.
     */
    protected abstract void startDetection();

    /**
     * Show scanner from markup with given options.
     *
     * @param container
     *            {@link ViewGroup} containing the fragments views
     * @param src
     *            source string
     * @param eventParams
     *            event parameters
     * @param animation
     *            to be used for title bar showing
     * @param options
     *            scanner options
     */
    @Override
    public void showScanner(final ViewGroup container, final String src, final String eventParams, final String animation,
            final Map<String, Object> options) {
        // The arguments must be set before initialize, and the activity before applyOptions, which
        // subclasses may rely on.
        Bundle args = new Bundle();
        args.putString("src", src);
        args.putString("eventParams", eventParams);
        args.putString("animation", animation);
        scannerFragment.setArguments(args);
        scannerFragment.loadArguments();
        scannerFragment.attachToActivity(AppContainer.getActivity());

        applyOptions(options);
        animateScanner(true, scannerFragment.getSlideInRightAnim());
    }

    /**
     * Apply scanner options to scanner settings.
     *
     * @param options
     *            {@link Map} containing the options
     */
    protected abstract void applyOptions(Map<String, Object> options);

    /**
     * Set the title on the open scanner fragment and close the scanner.
     *
     * @param title
     *            string to set the title
     */
    @Override
    public final void setScannerTitle(String title) {
        // Refreshes the field from the fragment manager. The result is null if the fragment was
        // never added or has already been removed.
        scannerFragment = (ScannerFragment) fragmentManager.findFragmentByTag("scanner_fragment");
        if (scannerFragment != null) {
            scannerFragment.setCloseAnimation(title);
            // Setting a title always starts the hide animation as well.
            animateScanner(false, scannerFragment.getSlideOutRightAnim());
        } else {
            Logger.debug(tag, "scanner layout is not available");
        }

    }

    /**
     * Release the camera preview and notify the listener.
     */
    @Override
    public final void pauseScanner() {
        preview.release();
        if (scanListener != null) {
            scanListener.onScannerStopped();
        }
    }

    /**
     * Start tracking / detection on a attached preview.
     */
    @Override
    public final void startScanner() {
        // Both the preview (from attachPreview) and the camera source (from startDetection) must
        // exist.
        if (preview != null && cameraSource != null) {
            try {
                preview.setCameraSource(cameraSource);
                if (scanListener != null) {
                    scanListener.onScannerStarted();
                }
            } catch (RuntimeException | IOException e) {
                Logger.error(tag, "Cannot start scanner", e);
                cameraSource.release();
                cameraSource = null;
            }
        } else {
            Logger.error(tag, "Cannot start scanner");
        }
    }

    /**
     * Stop the camera preview and notify the listener.
     */
    @Override
    public final void resumeScanner() {
        preview.stopPreview();
        if (scanListener != null) {
            scanListener.onScannerStopped();
        }
    }

    /**
     * Set the scanner listener for results.
     *
     * @param listener
     *            {@link ScannerDelegate.Listener}
     */
    @Override
    public final void setScanListener(final ScannerDelegate.Listener listener) {
        this.scanListener = listener;
    }

    /**
     * Hide the scanner if it is visible.
     *
     * @return true if there was a scanner view shown
     */
    @Override
    public final boolean hideIfShowing() {
        if (scanning) {
            setScannerTitle(null);
            return true;
        }
        return false;
    }

    /**
     * Set the flash mode: off, on
     *
     * @param flashMode
     *            to be set
     */
    @Override
    public final void setFlashMode(final String flashMode) {
        // A null or unrecognised value passes null to the preview.
        String mode = null;
        if (flashMode != null) {
            if (flashMode.equals("off")) {
                mode = Camera.Parameters.FLASH_MODE_OFF;
            } else if (flashMode.equals("on")) {
                // Torch mode keeps the light on continuously rather than firing per shot.
                mode = Camera.Parameters.FLASH_MODE_TORCH;
            }
        } else {
            Logger.debug(tag, "Cannot set flash mode -> null");
        }
        preview.setFlashlightMode(mode);
    }

    /**
     * Capture an image snapshot and send image data back as a jsfunction called.
     *
     * @param sRequestId
     *            for callback
     * @param format
     *            png or jpg as string
     */
    @Override
    public final void captureImage(final String sRequestId, final int width, final int height, final String format) {
        // Capture is allowed only after the options set imageCapturing to "on".
        if (imageCapturing) {
            captureWidth = width;
            captureHeight = height;
            scanRequestId = sRequestId;
            if (format != null) {
                // Any format other than JPG, case-insensitive, falls back to PNG.
                imageFormat = Bitmap.CompressFormat.PNG;
                if (format.equalsIgnoreCase("JPG")) {
                    imageFormat = Bitmap.CompressFormat.JPEG;
                }
            } else {
                String message = tag + ": The given scan format " + format + " is not valid.";
                AppContainer.instance.errorReporter.report(message);
            }
            // The capture still goes ahead after a null format, using the previous image format.
            takePicture();
        } else {
            String message = tag + ": the cmd 'scannerCaptureImage' is not allowed, scanner mode 'imageCapturing' is not set.";
            AppContainer.instance.errorReporter.report(message);
        }
    }

    /**
     * Capture image.
     */
    private void takePicture() {
        // While a capture is pending, further requests are dropped; so are requests while there is
        // no camera source (detection not started yet, or its start failed).
        if (captureAvailable && cameraSource != null) {
            captureAvailable = false;
            cameraSource.takePicture(null, this);
        }
    }

    @Override
    public final void onImageCaptured(final byte[] bytes) {
        // An empty byte array (no image, or a failed capture) sends nothing.
        captureAvailable = true;
        if (bytes.length > 0) {
            Bitmap scaledBitmap;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Landscape frames are rotated 90 degrees so the image is always portrait before
            // scaling.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, captureWidth, captureHeight, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 applies to JPEG; PNG ignores the quality value.
            scaledBitmap.compress(imageFormat, 100, baos);
            byte[] scaledBytes = baos.toByteArray();
            String base64 = Base64.encodeToString(scaledBytes, Base64.DEFAULT);
            // The format reported with the data matches the compression actually used.
            String format = (imageFormat == Bitmap.CompressFormat.JPEG) ? "JPG" : "PNG";
            scannerFragment.getWebView().getEventCallHelper().sendImage(scanRequestId, base64, format);
        }
    }

    /**
     * Set the imageCapturing value.
     *
     * @param imgCapturing
     *            imageCapturing value: on / off
     */
    public final void setImageCapturing(final String imgCapturing) {
        if (imgCapturing != null) {
            // A null value keeps the current setting. Only exactly "on" enables capturing.
            imageCapturing = imgCapturing.equals("on");
        }
    }

    /**
     * To toggle the open/close status and animate it.
     *
     * @param show
     *            indicates to open or close the scanner
     * @param animation
     *            animation resource to load
     */
    private void animateScanner(final boolean show, final int animation) {
        // Refreshed on every call so that setScannerTitle can find the fragment by tag later.
        fragmentManager = AppContainer.getActivity().getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Animation animScan = null;
        if (show) {
            scannerFragment.getWebView().getEventCallHelper().onScannerShow(true, false);
            scanning = true;
            // The container must be visible before the animation starts, or the show animation
            // would not be seen.
            container.setVisibility(View.VISIBLE);
            animScan = AnimationUtils.loadAnimation(SGAbstractApplication.getContext(), animation);
        } else {
            scannerFragment.getWebView().getEventCallHelper().onScannerHide(true, false);
            scanning = false;
            animScan = AnimationUtils.loadAnimation(SGAbstractApplication.getContext(), animation);
        }
        if (animScan != null) {
            animScan.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(final Animation animation) {
                    // Fragment transactions are skipped once the activity is finishing. In that
                    // case no shown or hidden events are sent.
                    if (!AppContainer.getActivity().isFinishing()) {
                        if (show) {
                            // The fragment is added when the show animation begins, under the tag
                            // that setScannerTitle looks up.
                            transaction.add(container.getId(), scannerFragment, "scanner_fragment");
                            transaction.commit();
                        }
                    }
                }

                @Override
                public final void onAnimationEnd(final Animation animation) {
                    if (!AppContainer.getActivity().isFinishing()) {
                        if (show) {
                            scannerFragment.getWebView().getEventCallHelper().onScannerShown(true, false);
                        } else {
                            // The container is hidden only after the hide animation ends, so the
                            // animation stays visible.
                            container.setVisibility(View.GONE);
                            if (scannerFragment != null) {
                                transaction.remove(scannerFragment);
                            }
                            scannerFragment.getWebView().getEventCallHelper().onScannerHidden(true, false);
                            transaction.commit();
                            // Called after the removal is committed.
                            scannerFragment.onScannerRemoved();
                        }
                    }
                }

                @Override
                public final void onAnimationRepeat(final Animation animation) {
                }
            });
            container.startAnimation(animScan);
        }
    }
}
