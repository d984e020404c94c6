package com.telbero.android.lib.controller.display;

/**
 * Converts between pixels and density pixels; the density is in dots per inch
 * ({@link com.telbero.android.lib.utils.BuildCompat#getDensity()}, 160 = one pixel per density pixel).
 */
public final class PixelConverter {

    private static final float BASE_DENSITY = 160f;

    private PixelConverter() {
    }

    /**
     * @return the density pixels of the pixel value, rounded
     */
    public static int toDensityPixels(float pixels, float densityDpi) {
        // A zero or negative density leaves the value unchanged, as if at 160 dpi.
        if (densityDpi <= 0) {
            return Math.round(pixels);
        }
        // For example, 300 px at 480 dpi gives 300 * 160 / 480 = 100.
        return Math.round(pixels * BASE_DENSITY / densityDpi);
    }

    /**
     * @return the pixels of the density-pixel value, rounded
     */
    public static int toPixels(float densityPixels, float densityDpi) {
        if (densityDpi <= 0) {
            return Math.round(densityPixels);
        }
        // For example, 100 dp at 480 dpi gives 300 px.
        return Math.round(densityPixels * densityDpi / BASE_DENSITY);
    }
}
