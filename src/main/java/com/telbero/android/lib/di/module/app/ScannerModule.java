package com.telbero.android.lib.di.module.app;

/**
 * Module passed to BarcodeScannerFactory and ScannerDelegateFactory (stateless: the Builder makes one when none is set).
 */
public final class ScannerModule {
}
