/*
 * Stand-in for com.google.android.gms.vision.Detector of Google Play Services Mobile Vision (not served
 * as a jar): detects items in a Frame and hands each frame's detections to its Processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private final Object processorLock = new Object();
    private Processor<T> processor;

    /** The items found in the frame, keyed by a detection id that stays the same for the same item. */
    public abstract SparseArray<T> detect(Frame frame);

    /** Detect the items of a frame and pass them to the processor (on the caller's thread). */
    public void receiveFrame(Frame frame) {
        Detections<T> detections = new Detections<>(detect(frame));
        synchronized (processorLock) {
            if (processor == null) {
                throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            }
            processor.receiveDetections(detections);
        }
    }

    public void setProcessor(Processor<T> processor) {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.release();
            }
            this.processor = processor;
        }
    }

    public void release() {
        synchronized (processorLock) {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
