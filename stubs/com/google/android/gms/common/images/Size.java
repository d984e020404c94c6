/*
 * Stand-in for com.google.android.gms.common.images.Size of Google Play Services (not served as a jar):
 * a width x height pair, with the public API's getters.
 */
package com.google.android.gms.common.images;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
