package app.donate;

import A0.W_2;
import A0.w0_2;
import app.serverlist.ItemClickListener;
import app.settings.NotificationToggleAction;
import kotlin.jvm.internal.Intrinsics;
import sorting.SortOrder;
import sorting.SortType;
import util.ResultCollector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The adapter shows one row per SortType. The row for selectedSort gets the selected color and the
 * icon of orderBy.
 */
public final class SortAdapter extends W_2 {

    public final SortType selectedSort;
    public final SortOrder orderBy;
    public final V4.p_2 onSelect;
    public final SortType[] sorts;

    public Context context;

    public SortAdapter(SortType currentSort, SortOrder currentOrderBy, NotificationToggleAction notificationToggleAction) {
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        Intrinsics.checkNotNullParameter(currentOrderBy, "currentOrderBy");
        this.selectedSort = currentSort;
        this.orderBy = currentOrderBy;
        this.onSelect = notificationToggleAction;
        // Rows follow SortType declaration order. The position i stored as each row's tag is an
        // index into this array.
        this.sorts = SortType.values();
    }

    @Override
    public final int a() {
        return this.sorts.length;
    }

    /**
     * This needs context, which e() sets. Binding before any holder has been created throws an
     * uninitialized-property error.
     */
    @Override
    public final void c(w0_2 holder, int i) {
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        SortType sortType = this.sorts[i];
        TextView textView = sortViewHolder.label;
        textView.setTag(Integer.valueOf(i));
        textView.setText(sortType.getLabel());
        SortType selected = this.selectedSort;
        // The chosen color feeds both the icon tint and the text color, so icon and text always
        // match.
        int i2 = sortType == selected ? 2131034167 : 2131034182;
        int iconRes = sortType.getIconRes();
        // Only the selected sort shows the order-direction icon
        Integer orderIconRes = sortType == selected ? Integer.valueOf(this.orderBy.getIconRes()) : null;
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ColorStateList tint = ColorStateList.valueOf(F.i.b(context, i2));
        Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
        Drawable icon = G.a_2.b(context, iconRes);
        Drawable orderIcon = orderIconRes != null ? G.a_2.b(context, orderIconRes.intValue()) : null;
        // The sort icon goes on the left and the order icon on the right. A null drawable leaves
        // that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, (Drawable) null, orderIcon, (Drawable) null);
        if (icon != null) {
            K.a_2.h(icon, tint);
        }
        if (orderIcon != null) {
            K.a_2.h(orderIcon, tint);
        }
        textView.setTextColor(F.i.b(context, i2));
        textView.setOnClickListener(new ItemClickListener(sortType, 2, this));
    }

    @Override
    public final w0_2 e(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The context is kept for c(), so every bind uses the context of the last parent seen
        // here.
        this.context = context;
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427394, viewGroup, false);
        if (viewInflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) viewInflate;
        // The same TextView serves as both the root and the label.
        return new SortViewHolder(new ResultCollector(textView, 10, textView));
    }
}
