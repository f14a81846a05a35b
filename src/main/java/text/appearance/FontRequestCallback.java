package text.appearance;

import android.graphics.Typeface;

import app.service.KoinStarter;
import app.util.TypefaceConsumer;

/**
 * Delivers a typeface to the consumer unless cancelled is set first.
 */
public final class FontRequestCallback extends KoinStarter {
  public boolean cancelled;

  public final TypefaceConsumer callback;
  public final Typeface typeface;

  public FontRequestCallback(TypefaceConsumer callback, Typeface typeface) {
    this.typeface = typeface;
    this.callback = callback;
  }

  /**
   * On failure the consumer still gets the typeface passed to the constructor, so a request that
   * is not cancelled always ends with a typeface.
   */
  @Override
  public final void onFontRetrievalFailed(int reason) {
    if (!cancelled) {
      callback.accept(typeface);
    }
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
    if (!cancelled) {
      callback.accept(typeface);
    }
  }
}
