/*
 * A placeholder tracker whose inherited callbacks do nothing with later updates.
 */
package com.telbero.android.lib.controller.scanner;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public final class BarcodeTracker extends Tracker<Barcode> {
}
