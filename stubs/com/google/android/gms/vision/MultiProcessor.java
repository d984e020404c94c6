/*
 * Stand-in for com.google.android.gms.vision.MultiProcessor of Google Play Services Mobile Vision (not
 * served as a jar): gives each newly detected item a Tracker from its Factory, once, and drops the tracker
 * when the item has been missing for more than three frames.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public class MultiProcessor<T> implements Detector.Processor<T> {

    private static final int MAX_GAP_FRAMES = 3;

    private final Factory<T> factory;
    private final SparseArray<Tracker<T>> trackers = new SparseArray<>();
    private final SparseArray<Integer> gaps = new SparseArray<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            gaps.put(id, 0);
            // Trackers get only onNewItem and onDone here, whereas Mobile Vision's MultiProcessor
            // also calls onUpdate on each frame an item is seen and onMissing on each frame it is
            // absent.
            if (trackers.get(id) == null) {
                Tracker<T> tracker = factory.create(items.valueAt(i));
                trackers.put(id, tracker);
                tracker.onNewItem(id, items.valueAt(i));
            }
        }
        for (int i = trackers.size() - 1; i >= 0; i--) {
            int id = trackers.keyAt(i);
            if (items.get(id) == null) {
                int gap = gaps.get(id) + 1;
                gaps.put(id, gap);
                if (gap > MAX_GAP_FRAMES) {
                    trackers.valueAt(i).onDone();
                    trackers.removeAt(i);
                    gaps.remove(id);
                }
            }
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.valueAt(i).onDone();
        }
        trackers.clear();
        gaps.clear();
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final MultiProcessor<T> processor;

        public Builder(Factory<T> factory) {
            processor = new MultiProcessor<>(factory);
        }

        public MultiProcessor<T> build() {
            return processor;
        }
    }
}
