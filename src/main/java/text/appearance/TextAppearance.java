/*
 * Reads text appearance attributes from a style resource and applies size, colour, shadow,
 * typeface and letter spacing to a TextPaint. A typeface is found in one of three ways: a cached
 * font resource loaded at once by loadFont, a synchronous fallback from the family name or
 * typeface index in resolveTypeface, or an asynchronous ResourcesCompat fetch whose callback
 * stores the font. The font and fontResolved fields are shared with TextAppearanceFontCallback;
 * once fontResolved is true, loadFont returns the stored font without loading again.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

public final class TextAppearance {
  public Typeface font;
  /**
   * Set once a load attempt has ended in success or failure, so later calls stop retrying and keep
   * the current font.
   */
  public boolean fontResolved = false;
  public final String fontFamily;
  public final boolean hasLetterSpacing;
  public final int fontId;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public float textSize;
  public final int textStyle;
  public final int typefaceIndex;
  public final float letterSpacing;
  public final ColorStateList shadowColor;
  public ColorStateList textColor;

  public TextAppearance(Context context, int resourceId) {
    TypedArray a =
        context.obtainStyledAttributes(resourceId, R.styleable.TextAppearance);
    this.textSize = a.getDimension(0, 0.0f);
    this.textColor = MaterialResources.getColorStateList(context, a, 3);
    MaterialResources.getColorStateList(context, a, 4);
    MaterialResources.getColorStateList(context, a, 5);
    this.textStyle = a.getInt(2, 0);
    // Default 1, which resolveTypeface maps to sans serif.
    this.typefaceIndex = a.getInt(1, 1);
    // Prefer attribute 12 for the font family, falling back to attribute 10.
    int fontFamilyId = a.hasValue(12) ? 12 : 10;
    this.fontId = a.getResourceId(fontFamilyId, 0);
    this.fontFamily = a.getString(fontFamilyId);
    a.getBoolean(14, false);
    this.shadowColor = MaterialResources.getColorStateList(context, a, 6);
    this.shadowDx = a.getFloat(7, 0.0f);
    this.shadowDy = a.getFloat(8, 0.0f);
    this.shadowRadius = a.getFloat(9, 0.0f);
    a.recycle();
    a = context.obtainStyledAttributes(resourceId, R.styleable.MaterialTextAppearance);
    // Recorded separately so an absent attribute leaves the paint's own letter spacing alone
    // instead of forcing 0.
    this.hasLetterSpacing = a.hasValue(0);
    this.letterSpacing = a.getFloat(0, 0.0f);
    a.recycle();
  }

  /**
   * The family name is tried only while font is still null; for example, with no family, index 2
   * and style 1, font becomes Typeface.create(SERIF, 1), while an index outside 1 to 3 maps to
   * DEFAULT.
   */
  public final void resolveTypeface() {
    Typeface typeface = this.font;
    int style = this.textStyle;
    if (typeface == null) {
      String fontFamily = this.fontFamily;
      if (fontFamily != null) {
        this.font = Typeface.create(fontFamily, style);
      }
    }

    if (this.font == null) {
      int typefaceIndex = this.typefaceIndex;
      this.font = typefaceIndex != 1 ?
          (typefaceIndex != 2 ? (typefaceIndex != 3
              ? android.graphics.Typeface.DEFAULT : Typeface.MONOSPACE) : Typeface.SERIF) :
          Typeface.SANS_SERIF;
      this.font = Typeface.create(this.font, style);
    }
  }

  public final Typeface loadFont(Context context) {
    if (this.fontResolved) {
      return this.font;
    }
    else if (context.isRestricted()) {
    }
    else {
      try {
        this.font = ResourcesCompat.getFont(context, this.fontId);
        Typeface font = this.font;
        if (font != null) {
          // The loaded font is restyled with textStyle so bold or italic from the appearance is
          // kept.
          this.font = Typeface.create(font, this.textStyle);
        }
      }
      catch (Resources.NotFoundException unused) {
      }
      catch (UnsupportedOperationException unused) {
      }
      catch (Exception e) {
        Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
      }
    }

    // Changes font only if it is still null, so a font loaded above is kept.
    resolveTypeface();
    this.fontResolved = true;
    return this.font;
  }

  public final void fetchFontAsync(Context context, TextAppearanceFontCallback callback) {
    // Gives font a synchronous value first, from the cache or from the fallback, so something is
    // available before any asynchronous result.
    if (isFontCached(context)) {
      loadFont(context);
    }
    else {
      resolveTypeface();
    }

    // Id 0 means no font resource, so the fallback is final and is reported right away with
    // fromCache true.
    if (this.fontId == 0) {
      this.fontResolved = true;
    }

    if (this.fontResolved) {
      callback.onFontRetrieved(this.font, true);
      return;
    }

    try {
      // The package's own FontCallback, which stores the styled result on this object and marks it
      // resolved.
      FontCallback fontCallback = new text.appearance.TextAppearanceFontCallback(this, callback);
      if (context.isRestricted()) {
        // A restricted context gets no resource lookup; the failure is reported through the same
        // callback with reason -4.
        fontCallback.callbackFailAsync(-4, null);
      }
      else {
        ResourcesCompat.getFont(context, this.fontId, fontCallback, null);
      }
    }
    catch (Resources.NotFoundException unused) {
      // Marking resolved after a failure makes later calls keep the fallback instead of retrying.
      this.fontResolved = true;
      callback.onFontRetrievalFailed(1);
    }
    catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
      this.fontResolved = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  /**
   * Asks the font cache. A non-null result means the font is available now.
   */
  public final boolean isFontCached(Context context) {
    Typeface font = null;
    int fontId = this.fontId;
    // Returns false without querying when there is no font id or the context is restricted.
    if (fontId != 0) {
      if (!context.isRestricted()) {
        font = ResourcesCompat.getCachedFont(context, fontId);
      }
    }
    return font != null;
  }

  public final void applyTextAppearance(
      Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    applyFontAsync(context, textPaint, callback);
    if (this.textColor != null) {
      // The colour is picked for the paint's drawable state, falling back to the list's default
      // colour.
      textPaint.setColor(this.textColor.getColorForState(
          textPaint.drawableState, this.textColor.getDefaultColor()));
    }
    else {
      // With no text colour, the paint gets opaque black.
      textPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
    }

    // With no shadow colour, 0 (fully transparent) is used, so the shadow layer draws nothing.
    int shadowColor = this.shadowColor != null ?
        this.shadowColor.getColorForState(
            textPaint.drawableState, this.shadowColor.getDefaultColor()) : 0;
    textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
  }

  public final void applyFontAsync(
      Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    Typeface font;
    // A cached font is applied synchronously; otherwise the fallback is applied now and
    // PaintFontCallback reapplies the fetched font when it arrives.
    if (isFontCached(context)) {
      font = loadFont(context);
      applyTypeface(context, textPaint, font);
    }
    else {
      resolveTypeface();
      applyTypeface(context, textPaint, this.font);
      fetchFontAsync(context, new PaintFontCallback(this, context, textPaint, callback));
    }
  }

  public final void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
    Typeface configFont =
        TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
    // Keeps the given typeface when no adjusted copy is returned.
    if (configFont != null) {
      typeface = configFont;
    }

    textPaint.setTypeface(typeface);
    // Styles requested but not provided by the typeface are emulated on the paint.
    int missingStyle = ~typeface.getStyle() & this.textStyle;
    // For example, textStyle 3 (bold and italic) on a typeface of style 1 leaves 2: no fake bold,
    // but a -0.25 skew to imitate italic.
    textPaint.setFakeBoldText((missingStyle & 1) != 0);
    textPaint.setTextSkewX((missingStyle & 2) != 0 ? -0.25f : 0.0f);
    textPaint.setTextSize(this.textSize);
    if (this.hasLetterSpacing) {
      textPaint.setLetterSpacing(this.letterSpacing);
    }
  }
}
