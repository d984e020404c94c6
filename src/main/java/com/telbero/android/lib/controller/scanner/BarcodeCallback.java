package com.telbero.android.lib.controller.scanner;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Receives each barcode the detector reports, one call per barcode.
 */
public interface BarcodeCallback {
    /**
     * Is called when barcode was detected
     * @param barcode barcode data
     */
    void onBarcodeDetected(Barcode barcode);
}
