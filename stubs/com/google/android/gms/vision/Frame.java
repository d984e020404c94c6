/*
 * Stand-in for com.google.android.gms.vision.Frame of Google Play Services Mobile Vision (not served as a
 * jar): one camera image (NV21/NV16/YV12 bytes, luminance plane first) with its size, as detectors get it.
 */
package com.google.android.gms.vision;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public class Frame {

    private final Metadata metadata = new Metadata();
    private ByteBuffer data;

    private Frame() {
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /** The image bytes as given (the luminance plane comes first). */
    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            if (data == null || data.capacity() < width * height) {
                throw new IllegalArgumentException("Invalid image data size.");
            }
            if (format != ImageFormat.NV16 && format != ImageFormat.NV21 && format != ImageFormat.YV12) {
                throw new IllegalArgumentException("Unsupported image format: " + format);
            }
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame build() {
            if (frame.data == null) {
                throw new IllegalStateException("Missing image data.");
            }
            return frame;
        }
    }

    public static class Metadata {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
