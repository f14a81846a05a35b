package app.donate;

import app.serverlist.ItemClickListener;
import com.zenretia.ismyserveronline.R;
import databinding.SortItemBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import sort.OrderBy;
import sort.SortBy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter shows one row per SortBy. The row for selectedSort gets the selected color and the
 * icon of orderBy.
 */
public final class SortAdapter extends RecyclerView.Adapter<SortViewHolder> {

    public final SortBy selectedSort;
    public final OrderBy orderBy;
    public final Function2 onSelect;
    public final SortBy[] sorts;

    public Context context;

    public SortAdapter(SortBy currentSort, OrderBy currentOrderBy, Function2 onSelect) {
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        Intrinsics.checkNotNullParameter(currentOrderBy, "currentOrderBy");
        this.selectedSort = currentSort;
        this.orderBy = currentOrderBy;
        this.onSelect = onSelect;
        // Rows follow SortBy declaration order. The position stored as each row's tag is an
        // index into this array.
        this.sorts = SortBy.values();
    }

    @Override
    public final int getItemCount() {
        return this.sorts.length;
    }

    /**
     * This needs context, which onCreateViewHolder sets. Binding before any holder has been created throws an
     * uninitialized-property error.
     */
    @Override
    public final void onBindViewHolder(SortViewHolder holder, int position) {
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        SortBy sortType = this.sorts[position];
        TextView textView = sortViewHolder.label;
        textView.setTag(Integer.valueOf(position));
        textView.setText(sortType.getLabel());
        SortBy selected = this.selectedSort;
        // The chosen color feeds both the icon tint and the text color, so icon and text always
        // match.
        int colorRes = sortType == selected ? R.color.accent : R.color.icon_tint;
        int iconRes = sortType.getIconRes();
        // Only the selected sort shows the order-direction icon
        Integer orderIconRes = sortType == selected ? Integer.valueOf(this.orderBy.getIconRes()) : null;
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes));
        Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
        Drawable icon = AppCompatResources.getDrawable(context, iconRes);
        Drawable orderIcon = orderIconRes != null ? AppCompatResources.getDrawable(context, orderIconRes.intValue()) : null;
        // The sort icon goes on the left and the order icon on the right. A null drawable leaves
        // that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, orderIcon, null);
        if (icon != null) {
            DrawableCompat.setTintList(icon, tint);
        }
        if (orderIcon != null) {
            DrawableCompat.setTintList(orderIcon, tint);
        }
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setOnClickListener(new ItemClickListener(sortType, 2, this));
    }

    @Override
    public final SortViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The context is kept for onBindViewHolder, so every bind uses the context of the last parent seen
        // here.
        this.context = context;
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sort, viewGroup, false);
        if (viewInflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) viewInflate;
        // The same TextView serves as both the root and the label.
        return new SortViewHolder(new SortItemBinding(textView, textView));
    }
}
