/*
 * Hands the result of a font request to an ApplyFont callback unless the cancelled flag has been
 * set. A failure applies the fallback typeface given at construction; a success applies the
 * retrieved typeface.
 */
package text.appearance;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback.ApplyFont;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontRequestCallback extends TextAppearanceFontCallback {
  /**
   * Set by the owner to suppress delivery; once true, both callbacks do nothing.
   */
  public boolean cancelled;

  public final ApplyFont callback;
  public final Typeface typeface;

  public FontRequestCallback(ApplyFont callback, Typeface typeface) {
    this.typeface = typeface;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    if (!cancelled) {
      // The stored fallback typeface is used here, not a retrieved one.
      callback.apply(typeface);
    }
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
    if (!cancelled) {
      callback.apply(typeface);
    }
  }
}
