package com.telbero.android.lib.controller.scanner;

import android.view.ViewGroup;

import com.telbero.android.lib.view.scanner.SGCameraPreview;

import java.util.Map;

/**
 * Interface for detector objects that are controlled by the barcode scanner controller.
 * 
 * @see BarcodeScannerController
 */
public interface ScannerControl {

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
	void showScanner(ViewGroup container, String src, String eventParams, String animation, Map<String, Object> options);

	/**
	 * Attach camera preview to controller object.
	 * 
	 * @param preview
	 *            {@link SGCameraPreview}
	 */
	void attachPreview(SGCameraPreview preview);

	/**
	 * Set the scanner listener for results.
	 * 
	 * @param listener
	 *            {@link ScannerDelegate.Listener}
	 */
	void setScanListener(ScannerDelegate.Listener listener);

	/**
	 * Start tracking / detection on a attached preview.
	 */
	void startScanner();

	/**
	 * Release the camera preview and notify the listener.
	 */
	void pauseScanner();

	/**
	 * Stop the camera preview and notify the listener.
	 */
	void resumeScanner();

	/**
	 * Capture an image snapshot and send image data back as a jsfunction called.
	 * 
	 * @param sRequestId
	 *            for callback
	 * @param format
	 *            png or jpg as string
	 */
	void captureImage(String sRequestId, int width, int height, String format);

	/**
	 * Set the title on the open scanner fragment and close the scanner.
	 * 
	 * @param title
	 *            string to set the title
	 */
	void setScannerTitle(String title);

	/**
	 * Hide the scanner if it is visible.
	 * 
	 * @return true if there was a scanner view shown
	 */
	boolean hideIfShowing();

	/**
	 * Set the flash mode: off, on
	 * 
	 * @param mode
	 *            flash mode to be set
	 */
	void setFlashMode(String mode);

}
