/*
 * Connects a barcode detector to the back camera and passes each code it finds to the scanner's
 * web page. startDetection builds the detector and the camera source, and a BarcodeTrackerFactory
 * routes detections back to onBarcodeDetected. That method posts the format name and raw value to
 * the fragment on the UI thread. Events are dropped until showScanner has created a
 * ScannerEventFragment, and options only switch recognition and image capturing.
 */
package com.telbero.android.lib.controller.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.view.scanner.CameraSource;
import com.telbero.android.lib.view.scanner.ScannerEventFragment;
import com.telbero.android.lib.view.scanner.SGCameraPreview;
import com.telbero.android.lib.controller.logger.Logger;

import java.util.Map;

public class BarcodeScannerController extends ScannerBase implements MarkupPatterns, BarcodeCallback {

	private static final String	tag				= BarcodeScannerController.class.getSimpleName();

	// Maps the detector's barcode format values to the names reported to the fragment
	private static 	final SparseArray<String> formatNames  = new SparseArray<String>() {{
		// A format missing from this table, such as Barcode.CODABAR, makes get return null, so the
		// event is fired with a null type.
		append(Barcode.UPC_A, "UPC_A");
		append(Barcode.UPC_E, "UPC_E");
		append(Barcode.CODE_39, "CODE_39");
		append(Barcode.EAN_13, "EAN_13");
		append(Barcode.EAN_8, "EAN_8");
		append(Barcode.CODE_93, "CODE_93");
		append(Barcode.CODE_128, "CODE_128");
		append(Barcode.PDF417, "PDF_417");
		append(Barcode.QR_CODE, "QR_CODE");
		append(Barcode.ITF, "ITF");
		append(Barcode.DATA_MATRIX, "DATA_MATRIX");
	}};

    /**
     * Only setBarcodeRecognition changes this. While it is false, the camera and the detector keep
     * running, but results are only logged.
     */
    private boolean				recognitionEnabled = true;

	/**
	 * Barcode events reach the page's web view on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());


	@Override
	public final void attachPreview(final SGCameraPreview preview) {
		// The base stores the preview first, since this.preview is null until then. It may also
		// start detection right away if camera permission is already granted.
		super.attachPreview(preview);
		this.preview.setIsBarcodeView(true);
	}

	@Override
	protected final void startDetection() {
		// Barcode detector
		BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(SGAbstractApplication.getContext()).build();
		// Passing this controller as the callback sends each newly tracked barcode to
		// onBarcodeDetected.
		MultiProcessor.Builder<Barcode> builder = new MultiProcessor.Builder<>(new BarcodeTrackerFactory(BarcodeScannerController.this));
		barcodeDetector.setProcessor(builder.build());

		// Camera source
		CameraSource.CameraBuilder cameraBuilder = new CameraSource.CameraBuilder(SGAbstractApplication.getContext(), barcodeDetector);
		cameraBuilder.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
		cameraBuilder.setFocusMode("continuous-picture");
		// Kept in the field because startScanner attaches it to the preview and capture requests
		// use it. startScanner sets it back to null if attaching fails.
		cameraSource = cameraBuilder.build();
		startScanner();
	}

	@Override
	public final void showScanner(final ViewGroup container, final String src, final String eventParams, final String animation,
			final Map<String, Object> options) {
		// Stored for the base class's show/hide animation, which hosts the fragment in it and
		// toggles its visibility.
		this.container = container;
		// A new fragment is made on each call, and it must exist before the base call, which sets
		// its arguments and animates it in.
		scannerFragment = new ScannerEventFragment();
		super.showScanner(container, src, eventParams, animation, options);
	}

	/**
	 * Apply scanner options to scanner settings.
	 * 
	 * @param options
	 *            {@link Map} containing the options
	 */
	@Override
	protected final void applyOptions(final Map<String, Object> options) {
		// A null map leaves both modes as they were. Each value is cast to String, and a missing
		// key gives null, which changes nothing.
		if (options != null) {
			setBarcodeRecognition((String) options.get("barcodeRecognition"));
			setImageCapturing((String) options.get("imageCapturing"));
		}
	}

	/**
	 * Set the value for barcodeRecognition option.
	 * 
	 * @param recognition
	 *            barcode recognition value: on / off
	 */
	public final void setBarcodeRecognition(final String recognition) {
		if (recognition != null) {
			// Any value other than exactly "off" enables recognition: "on" gives true, "off" gives
			// false, and "OFF" gives true because equals is case-sensitive.
			recognitionEnabled = !recognition.equals("off");
		}
	}

    @Override
    public final void onBarcodeDetected(Barcode barcode) {
        if (recognitionEnabled) {
            String type = formatNames.get(barcode.format);
            String value = barcode.rawValue;
            // instanceof is also false for null, so barcodes detected before showScanner are
            // dropped without notice.
            if(scannerFragment instanceof ScannerEventFragment) {
               // Detection runs on the camera's worker thread; the web view is reached on the UI thread.
               final ScannerEventFragment fragment = (ScannerEventFragment) scannerFragment;
               // The check above runs before the post, so this barcode's event still fires even if
               // recognition is switched off before the runnable runs.
               mainHandler.post(new Runnable() {
                  @Override
                  public void run() {
                     fragment.fireEvent(type, value);
                  }
               });
            }
        } else {
            Logger.debug(tag, "Scanner cannot process result.");
        }
    }
}
