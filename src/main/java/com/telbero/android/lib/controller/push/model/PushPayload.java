/*
 * Holds a push's title and text, set once by the constructor; either may be null.
 */
package com.telbero.android.lib.controller.push.model;

/**
 * What an app push shows.
 */
public final class PushPayload {

    public final String title;
    public final String text;

    public PushPayload(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
