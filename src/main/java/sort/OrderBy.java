/*
 * Sort direction; each constant carries the drawable id of its icon, read through getIconRes.
 */
package sort;

import com.zenretia.ismyserveronline.R;

public enum OrderBy {
    ASC(R.drawable.ic_order_asc),
    DESC(R.drawable.ic_order_desc);

    private final int iconRes;

    OrderBy(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() { return iconRes; }
}
