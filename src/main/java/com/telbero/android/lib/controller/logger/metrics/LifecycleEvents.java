package com.telbero.android.lib.controller.logger.metrics;

/**
 * Kinds of lifecycle and performance metric the app records ({@code AppEventRecorder}).
 */
public final class LifecycleEvents {

    public enum LifecycleType {
        /** The app started; the value is the wall-clock time in ms. */
        APP_START,
        /** An API request succeeded; the value is its duration in ms. */
        SUCCESSFUL_API_REQUEST,
        /** An API request failed; the value is its duration in ms. */
        FAILED_API_REQUEST
    }

    /**
     * Holds only the enum and is never instantiated.
     */
    private LifecycleEvents() {
    }
}
