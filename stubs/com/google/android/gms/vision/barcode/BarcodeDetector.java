/*
 * Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector of Google Play Services Mobile
 * Vision (not served as a jar). The real one runs Google's native decoder; this one hands the frame's
 * luminance to ZXing (com.google.zxing:core) and reports what it decodes (the formats the Barcode class
 * names), keyed by the value's hash so the same barcode keeps its detection id from frame to frame.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeDetector extends Detector<Barcode> {

    /**
     * Codabar and Aztec are left out, so those codes are never reported, though Mobile Vision's
     * detector finds them by default.
     */
    private static final Object[][] FORMATS = {
            {BarcodeFormat.CODE_128, Barcode.CODE_128}, {BarcodeFormat.CODE_39, Barcode.CODE_39},
            {BarcodeFormat.CODE_93, Barcode.CODE_93},
            {BarcodeFormat.DATA_MATRIX, Barcode.DATA_MATRIX}, {BarcodeFormat.EAN_13, Barcode.EAN_13},
            {BarcodeFormat.EAN_8, Barcode.EAN_8}, {BarcodeFormat.ITF, Barcode.ITF},
            {BarcodeFormat.QR_CODE, Barcode.QR_CODE}, {BarcodeFormat.UPC_A, Barcode.UPC_A},
            {BarcodeFormat.UPC_E, Barcode.UPC_E}, {BarcodeFormat.PDF_417, Barcode.PDF417}};

    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> possible = new ArrayList<>();
        for (Object[] f : FORMATS) {
            possible.add((BarcodeFormat) f[0]);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        LuminanceSource source = luminance(frame);
        if (source == null) {
            return found;
        }
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(reader).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException notFound) {
            return found;
        } finally {
            reader.reset();
        }
        for (Result r : results) {
            Integer format = formatOf(r.getBarcodeFormat());
            if (format != null && r.getText() != null) {
                found.put(r.getText().hashCode(), new Barcode(format, r.getText()));
            }
        }
        return found;
    }

    private static LuminanceSource luminance(Frame frame) {
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        ByteBuffer data = frame.getGrayscaleImageData();
        if (data == null) {
            return null;
        }
        byte[] bytes;
        if (data.hasArray() && data.arrayOffset() == 0) {
            bytes = data.array();
        } else {
            bytes = new byte[data.capacity()];
            ByteBuffer copy = data.duplicate();
            copy.rewind();
            copy.get(bytes);
        }
        return new PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false);
    }

    private static Integer formatOf(BarcodeFormat format) {
        for (Object[] f : FORMATS) {
            if (f[0] == format) {
                return (Integer) f[1];
            }
        }
        return null;
    }

    public static class Builder {
        /**
         * The context is ignored and there is no setBarcodeFormats, so every format in FORMATS is
         * always searched, whereas Mobile Vision's builder can narrow the formats.
         */
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
