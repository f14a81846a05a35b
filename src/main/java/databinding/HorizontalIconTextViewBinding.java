/*
 * Holds the icon and the text view of one icon-and-text layout; both are final and set once by the
 * constructor.
 */
package databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

/** Views of view_horizontal_icon_text and view_vertical_icon_text (same ids). */
public final class HorizontalIconTextViewBinding {
    public final ImageView iconView;
    public final AppCompatTextView textView;

    public HorizontalIconTextViewBinding(ImageView iconView, AppCompatTextView textView) {
        this.iconView = iconView;
        this.textView = textView;
    }
}
