/*
 * Each sort key carries a string resource id for its label and a drawable id for its icon.
 */
package sort;

import com.zenretia.ismyserveronline.R;

/** Sort key of the server list. */
public enum SortBy {
    NAME(R.string.sort_by_name, R.drawable.ic_sort_name),
    STATUS(R.string.sort_by_status, R.drawable.ic_sort_status),
    CREATED_AT(R.string.sort_by_created_at, R.drawable.ic_sort_created_at);

    /**
     * A string resource id, not the text itself, so callers resolve it through a Context.
     */
    private final int label;
    private final int iconRes;

    SortBy(int label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public int getLabel() { return label; }
    public int getIconRes() { return iconRes; }
}
