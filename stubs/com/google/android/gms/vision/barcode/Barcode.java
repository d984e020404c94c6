/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode of Google Play Services Mobile Vision (not
 * served as a jar): a detected barcode, with the real class's public fields and format constants.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    /**
     * Unlike the real class, CODABAR and AZTEC are not defined.
     */
    public static final int PDF417 = 2048;

    /** One of the format constants above. */
    public int format;
    /** The encoded value, as read. */
    public String rawValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }
}
