package com.telbero.android.lib.controller.scanner;

import android.view.ViewGroup;

import java.util.Map;

/**
 * Scanner delegate class. This class manages the available scanners.
 *
 */
public final class ScannerDelegate {

	public BarcodeScannerController	barcodeScanner;
	/**
	 * Null when no scanner was chosen, in which case setScannerTitle does nothing.
	 */
	public ScannerControl	activeScanner;
	/**
	 * Passed to the active scanner each time a scanner is shown. Changes made afterwards do not
	 * reach a scanner that is already showing.
	 */
	public Listener						listener;

	public interface Listener {
		void onScannerStarted();

		void onScannerStopped();
	}

	public ScannerDelegate(final BarcodeScannerController barcodeScanner) {
		this.barcodeScanner = barcodeScanner;
	}

	/**
	 * Delegate the scanner request to the barcode scanner if barcode recognition is on.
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
	public final void showScanner(final ViewGroup container, final String src, final String eventParams, final String animation,
			final Map<String, Object> options) {
		if (options != null) {
			String mode = (String) options.get("barcodeRecognition");
			// Only exactly "on" selects the barcode scanner. A missing or other value leaves no
			// active scanner and nothing is shown.
			activeScanner = "on".equals(mode) ? barcodeScanner : null;
		} else {
			activeScanner = null;
		}
		if (activeScanner != null) {
			// The listener is set before showing so that start and stop events reach it.
			activeScanner.setScanListener(listener);
			activeScanner.showScanner(container, src, eventParams, animation, options);
		}
	}

	/**
	 * Set the barcode scanner's modes from scanner options ("barcodeRecognition", "imageCapturing");
	 * null resets them to recognition on and capturing off.
	 *
	 * @param options
	 *            scanner options, or null
	 */
	public final void setConfig(final Map<String, Object> options) {
		barcodeScanner.setBarcodeRecognition(options == null ? "on" : (String) options.get("barcodeRecognition"));
		barcodeScanner.setImageCapturing(options == null ? "off" : (String) options.get("imageCapturing"));
	}

	public final void setScannerTitle(final String title) {
		if (activeScanner != null) {
			activeScanner.setScannerTitle(title);
		}
	}
}
