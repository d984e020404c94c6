package com.telbero.android.lib.di.module.app;

/**
 * Module passed to GsonFactory and JsonConverterFactory (stateless: the Builder makes one when none is set).
 */
public final class GsonModule {
}
