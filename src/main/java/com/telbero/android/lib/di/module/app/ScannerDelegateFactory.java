/*
 * Supplies a ScannerDelegate wrapping a BarcodeScannerController. get asks the scanner provider
 * for a controller and builds a new delegate around it on every call.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the ScannerDelegate over the barcode scanner.
 */
public final class ScannerDelegateFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.scanner.ScannerDelegate> {
  private final com.telbero.android.lib.di.module.app.ScannerModule module;

  private final javax.inject.Provider<com.telbero.android.lib.controller.scanner.BarcodeScannerController> barcodeScannerProvider;

  @Override
  public final com.telbero.android.lib.controller.scanner.ScannerDelegate get() {
    // BarcodeScannerFactory in this package builds a new controller on each get. If it is the
    // provider here without a caching wrapper, every delegate gets its own scanner.
    com.telbero.android.lib.controller.scanner.BarcodeScannerController barcodeScanner = barcodeScannerProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.scanner.ScannerDelegate(barcodeScanner), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same ScannerModule class as BarcodeScannerFactory; the asserts run only when
   * assertions are enabled.
   */
  private ScannerDelegateFactory(com.telbero.android.lib.di.module.app.ScannerModule module, javax.inject.Provider<com.telbero.android.lib.controller.scanner.BarcodeScannerController> barcodeScannerProvider) {
    assert module != null;
    this.module = module;
    assert barcodeScannerProvider != null;
    this.barcodeScannerProvider = barcodeScannerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.scanner.ScannerDelegate> create(com.telbero.android.lib.di.module.app.ScannerModule module, javax.inject.Provider<com.telbero.android.lib.controller.scanner.BarcodeScannerController> barcodeScannerProvider) {
    return new ScannerDelegateFactory(module, barcodeScannerProvider);
  }
}
