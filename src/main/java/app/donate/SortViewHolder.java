package app.donate;

import androidx.recyclerview.widget.RecyclerView;
import databinding.SortItemBinding;
import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

public final class SortViewHolder extends RecyclerView.ViewHolder {

    public final TextView label;

    /**
     * The binding's root goes to the superclass. sortItemTextView must be non-null, or
     * construction throws.
     */
    public SortViewHolder(SortItemBinding binding) {
        super(binding.rootView);
        TextView textView = binding.sortItemTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "sortItemTextView");
        this.label = textView;
    }
}
