/*
 * Hands out the SGInterjectionOverlay stored in an InterjectionOverlayHolder, reading the holder's
 * field on each get() so that a reassigned overlay is picked up.
 */
package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

public final class InterjectionOverlayFactory
    implements Factory<SGInterjectionOverlay>
{
  private final InterjectionOverlayHolder holder;

  private InterjectionOverlayFactory(InterjectionOverlayHolder holder)
  {
    assert holder != null;
    this.holder = holder;
  }

  @Override public SGInterjectionOverlay get()
  {
    // A null overlay in the holder makes this throw NullPointerException with the given message.
    return Preconditions.checkNotNull(
        holder.overlay, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SGInterjectionOverlay> create(InterjectionOverlayHolder holder)
  {
    return new InterjectionOverlayFactory(holder);
  }
}
