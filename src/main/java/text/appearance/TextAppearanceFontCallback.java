/*
 * Receives the asynchronous ResourcesCompat font result for a TextAppearance. It stores the font,
 * restyled, on the appearance, marks it resolved, and forwards it to the Material callback with
 * fromCache false. A failure also marks the appearance resolved, so it keeps its fallback font.
 */
package text.appearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat.FontCallback;

public final class TextAppearanceFontCallback extends FontCallback {
  public final TextAppearance appearance;
  public final com.google.android.material.resources.TextAppearanceFontCallback callback;

  public TextAppearanceFontCallback(TextAppearance appearance, com.google.android.material.resources.TextAppearanceFontCallback callback) {
    this.appearance = appearance;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    appearance.fontResolved = true;
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public final void onFontRetrieved(Typeface typeface) {
    TextAppearance appearance = this.appearance;
    // Restyles the result with textStyle, just as loadFont does for a synchronously loaded font.
    appearance.font = Typeface.create(typeface, appearance.textStyle);
    appearance.fontResolved = true;
    Typeface font = appearance.font;
    callback.onFontRetrieved(font, false);
  }
}
