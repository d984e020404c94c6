/*
 * Stand-in for com.google.android.gms.vision.Tracker of Google Play Services Mobile Vision (not served as
 * a jar): follows one detected item for a MultiProcessor. The callbacks do nothing unless overridden.
 */
package com.google.android.gms.vision;

/**
 * The real Tracker also has onUpdate and onMissing.
 */
public class Tracker<T> {

    /** The item was seen for the first time; id is its detection id. */
    public void onNewItem(int id, T item) {
    }

    /** The item is gone (missing from too many frames); the tracker is dropped. */
    public void onDone() {
    }
}
