package O;

import android.view.View;

/** Views of the sanity item layout, bound by SanityItemView. */
public final class InstanceRegistry {
    public final View button;
    public final View description;
    public final View error;
    public final View icon;
    public final View label;

    public InstanceRegistry(View button, View description, View error, View icon, View label, int kind) {
        this.button = button;
        this.description = description;
        this.error = error;
        this.icon = icon;
        this.label = label;
    }
}
