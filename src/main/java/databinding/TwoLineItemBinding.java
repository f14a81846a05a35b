/*
 * The constructor takes description before title. Both are TextView, so a call with the two
 * arguments swapped still compiles.
 */
package databinding;

import android.widget.TextView;

/** Views of view_two_line_item. */
public final class TwoLineItemBinding {
    public final TextView description;
    public final TextView title;

    public TwoLineItemBinding(TextView description, TextView title) {
        this.description = description;
        this.title = title;
    }
}
