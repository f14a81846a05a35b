/*
 * Wraps another font callback so that a retrieved font is first applied to a TextPaint through
 * TextAppearance.applyTypeface and then forwarded with the same cache flag. Failures are forwarded
 * unchanged, leaving the paint with whatever typeface it already had.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
  public final TextAppearance appearance;
  public final Context context;
  public final TextPaint paint;
  public final TextAppearanceFontCallback callback;

  public PaintFontCallback(
      TextAppearance appearance,
      Context context,
      TextPaint paint,
      TextAppearanceFontCallback callback) {
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
    TextPaint paint = this.paint;
    // Applied before forwarding, so the downstream callback sees the paint already updated.
    appearance.applyTypeface(context, paint, typeface);
    callback.onFontRetrieved(typeface, fromCache);
  }
}
