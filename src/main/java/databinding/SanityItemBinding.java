/*
 * Keeps the five views of a sanity row, all typed only as View. Callers must cast each one to its
 * real widget class before using any method beyond those of View.
 */
package databinding;

import android.view.View;

/** Views of the sanity item layout, bound by SanityItemView. */
public final class SanityItemBinding {
    public final View button;
    public final View description;
    public final View error;
    public final View icon;
    public final View label;

    public SanityItemBinding(View button, View description, View error, View icon, View label) {
        this.button = button;
        this.description = description;
        this.error = error;
        this.icon = icon;
        this.label = label;
    }
}
