package com.telbero.android.lib.di.factory;

/**
 * Module passed to {@link AdControllerFactory}.
 */
public final class AdModule {
}
