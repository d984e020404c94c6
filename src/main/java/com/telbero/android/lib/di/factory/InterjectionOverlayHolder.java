/*
 * Holds one overlay in a package-visible field read by InterjectionOverlayFactory, which rejects a
 * null value.
 */
package com.telbero.android.lib.di.factory;

import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

public class InterjectionOverlayHolder
{
  SGInterjectionOverlay overlay;

  public InterjectionOverlayHolder(SGInterjectionOverlay overlay)
  {
    this.overlay = overlay;
  }
}
