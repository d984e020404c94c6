package com.telbero.android.app;

/**
 * The Telbero app (the manifest's application).
 */
public final class TelberoApplication extends SGAbstractApplication {
}
