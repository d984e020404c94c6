package com.telbero.android.lib.di.factory;

/**
 * Provides Controllers:
 */
public final class ControllerModule {
}
