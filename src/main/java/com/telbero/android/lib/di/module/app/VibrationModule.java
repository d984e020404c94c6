package com.telbero.android.lib.di.module.app;

/**
 * Module passed to VibratorFactory and VibrationControllerFactory (stateless: the Builder makes one when none is set).
 */
public final class VibrationModule {
}
