/*
 * Keeps rootView and sortItemTextView as two separate fields of the same type. The constructor
 * does not check whether they are the same view.
 */
package databinding;

import android.widget.TextView;

/** item_sort: its root TextView is the label. */
public final class SortItemBinding {
    public final TextView rootView;
    public final TextView sortItemTextView;

    public SortItemBinding(TextView rootView, TextView sortItemTextView) {
        this.rootView = rootView;
        this.sortItemTextView = sortItemTextView;
    }
}
