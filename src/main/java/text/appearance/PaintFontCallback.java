package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.service.KoinStarter;

/**
 * Applies a fetched typeface to the paint before forwarding, so the wrapped callback runs after
 * the paint is updated.
 */
public final class PaintFontCallback extends KoinStarter {
  public final TextAppearance appearance;
  public final Context context;
  public final TextPaint paint;
  public final KoinStarter callback;

  public PaintFontCallback(
      TextAppearance appearance,
      Context context,
      TextPaint paint,
      KoinStarter callback) {
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    // On failure the paint keeps the fallback typeface that applyFontAsync set before starting the
    // fetch.
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
    TextPaint paint = this.paint;
    appearance.applyTypeface(context, paint, typeface);
    callback.onFontRetrieved(typeface, fromCache);
  }
}
