/*
 * Supplies a BarcodeScannerController to Dagger through its Factory interface. create wraps the
 * given ScannerModule in a factory, and each get call then builds a fresh controller with the
 * no-argument constructor.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the barcode scanner.
 */
public final class BarcodeScannerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.scanner.BarcodeScannerController> {
  private final com.telbero.android.lib.di.module.app.ScannerModule module;

  @Override
  public final com.telbero.android.lib.controller.scanner.BarcodeScannerController get() {
    // checkNotNull hands back its argument and throws NullPointerException with this message only
    // on null. Since each call builds a new controller, a single shared scanner has to come from a
    // caching wrapper around this factory.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.scanner.BarcodeScannerController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private BarcodeScannerFactory(com.telbero.android.lib.di.module.app.ScannerModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.scanner.BarcodeScannerController> create(com.telbero.android.lib.di.module.app.ScannerModule module) {
    return new BarcodeScannerFactory(module);
  }
}
