/*
 * Reads a tinting switch and three colors from the context's theme once, plus the display density.
 * tint then blends a color toward the base color by an amount that grows with elevation,
 * optionally overlaying a faint accent. Only a color that matches the surface color, ignoring
 * alpha, is changed, and its original alpha is restored.
 */
package app.theme;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

public final class ColorTinter {
    /**
     * Math.round(5.1) gives 5, so the accent overlay is about 2 percent opaque out of 255.
     */
    public static final int BLEND_ALPHA = (int) Math.round(51 * 0.1d);
    public final boolean enabled;
    public final int accentColor;
    public final int baseColor;
    public final int surfaceColor;
    public final float density;

    public ColorTinter(Context context) {
        // A theme that lacks these attributes leaves tinting off and the colors at 0.
        this.enabled = MaterialAttributes.resolveBoolean(context, 2130903485, false);
        this.baseColor = MaterialColors.getColor(context, 2130903484, 0);
        this.accentColor = MaterialColors.getColor(context, 2130903483, 0);
        this.surfaceColor = MaterialColors.getColor(context, 2130903342, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int tint(int elevatedColor, float elevation) {
        // Colors whose value at alpha 255 differs from surfaceColor, or any color while disabled,
        // come back unchanged.
        if (!this.enabled || ColorUtils.setAlphaComponent(elevatedColor, 255) != this.surfaceColor) {
            return elevatedColor;
        }
        float density = this.density;
        // amount is (4.5 times ln(1 + elevation / density) + 2) / 100, capped at 1. For example,
        // elevation 8 at density 2 gives ln 5 ≈ 1.609, so amount ≈ (7.24 + 2) / 100 ≈ 0.092. A
        // zero or negative density or elevation gives 0.
        float amount = (density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        int alpha = Color.alpha(elevatedColor);
        // Layers baseColor over the opaque input at the opacity given by amount; with amount 0 the
        // input comes back unchanged.
        int blended = MaterialColors.layer(ColorUtils.setAlphaComponent(elevatedColor, 255), this.baseColor, amount);
        if (amount > 0.0f) {
            int accentColor = this.accentColor;
            // An accent of 0, the fallback when the attribute is missing, skips the overlay.
            if (accentColor != 0) {
                blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, BLEND_ALPHA), blended);
            }
        }
        // Puts back the caller's original alpha, since the blending above worked on the opaque
        // color.
        return ColorUtils.setAlphaComponent(blended, alpha);
    }
}
