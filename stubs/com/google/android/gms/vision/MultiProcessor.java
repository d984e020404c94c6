/*
 * Stand-in for com.google.android.gms.vision.MultiProcessor of Google Play Services Mobile Vision (not
 * served as a jar): gives each newly detected item a Tracker from its Factory and keeps telling that
 * tracker about the item until it has been missing for more than maxGapFrames frames.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public class MultiProcessor<T> implements Detector.Processor<T> {

    private final Factory<T> factory;
    private int maxGapFrames = 3;
    private final SparseArray<Tracked<T>> tracked = new SparseArray<>();

    private static final class Tracked<T> {
        final Tracker<T> tracker;
        int gap;

        Tracked(Tracker<T> tracker) {
            this.tracker = tracker;
        }
    }

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracked<T> t = tracked.get(id);
            if (t == null) {
                Tracker<T> tracker = factory.create(item);
                if (tracker == null) {
                    continue;
                }
                t = new Tracked<>(tracker);
                tracked.put(id, t);
                tracker.onNewItem(id, item);
            } else {
                t.gap = 0;
            }
            t.tracker.onUpdate(detections, item);
        }
        for (int i = tracked.size() - 1; i >= 0; i--) {
            if (items.get(tracked.keyAt(i)) != null) {
                continue;
            }
            Tracked<T> t = tracked.valueAt(i);
            if (++t.gap > maxGapFrames) {
                t.tracker.onDone();
                tracked.removeAt(i);
            } else {
                t.tracker.onMissing(detections);
            }
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < tracked.size(); i++) {
            tracked.valueAt(i).tracker.onDone();
        }
        tracked.clear();
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final MultiProcessor<T> processor;

        public Builder(Factory<T> factory) {
            if (factory == null) {
                throw new IllegalArgumentException("No factory supplied.");
            }
            processor = new MultiProcessor<>(factory);
        }

        public Builder<T> setMaxGapFrames(int maxGapFrames) {
            if (maxGapFrames < 0) {
                throw new IllegalArgumentException("Invalid max gap: " + maxGapFrames);
            }
            processor.maxGapFrames = maxGapFrames;
            return this;
        }

        public MultiProcessor<T> build() {
            return processor;
        }
    }
}
