/*
 * Turns each barcode that the MultiProcessor starts tracking into one listener callback, then
 * returns a tracker that does nothing further.
 */
package com.telbero.android.lib.controller.scanner;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public final class BarcodeTrackerFactory implements MultiProcessor.Factory {
    private BarcodeCallback listener;

    @Override
    public final Tracker create(Object item) {
        Barcode barcode = (Barcode)item;
        // Reporting here, at creation, means later frames of the same tracked barcode do not
        // repeat the event.
        this.listener.onBarcodeDetected(barcode);
        return new BarcodeTracker();
    }

    public BarcodeTrackerFactory(BarcodeCallback listener){
        this.listener = listener;
    }
}
