package com.telbero.android.lib.config;

/**
 * Base of the app's bus events that carry settings or notifications.
 */
public abstract class BaseEvent {
}
