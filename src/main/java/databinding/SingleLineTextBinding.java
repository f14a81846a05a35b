/*
 * Holds the root layout and the single text view of the one-line dialog, both final and set once
 * when the binding is built.
 */
package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Views of dialog_single_line. */
public final class SingleLineTextBinding {
    public final LinearLayoutCompat rootView;
    public final TextView singleLineTextView;

    public SingleLineTextBinding(LinearLayoutCompat rootView, TextView singleLineTextView) {
        this.rootView = rootView;
        this.singleLineTextView = singleLineTextView;
    }
}
