package com.telbero.android.lib.di.factory;

/**
 * Module passed to {@link InterjectionControllerFactory}.
 */
public final class InterjectionModule {
}
