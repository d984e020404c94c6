/*
 * Stand-in for com.google.android.gms.vision.Tracker of Google Play Services Mobile Vision (not served as
 * a jar): follows one detected item across frames for a MultiProcessor. All callbacks do nothing unless
 * overridden.
 */
package com.google.android.gms.vision;

public class Tracker<T> {

    /** The item was seen for the first time; id is its detection id. */
    public void onNewItem(int id, T item) {
    }

    /** The item was seen again in a later frame. */
    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    /** The item was not in the last frame (it may come back). */
    public void onMissing(Detector.Detections<T> detections) {
    }

    /** The item is gone for good; the tracker is dropped. */
    public void onDone() {
    }
}
