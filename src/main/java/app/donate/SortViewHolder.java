package app.donate;

import A0.w0_2;
import kotlin.jvm.internal.Intrinsics;
import util.ResultCollector;

import android.widget.TextView;

public final class SortViewHolder extends w0_2 {

    public final TextView label;

    /**
     * The collector's root goes to the superclass. sortItemTextView must be non-null, or
     * construction throws.
     */
    public SortViewHolder(ResultCollector resultCollector) {
        super((TextView) resultCollector.rootView);
        TextView textView = (TextView) resultCollector.sortItemTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "sortItemTextView");
        this.label = textView;
    }
}
