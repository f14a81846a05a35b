/*
 * Three network choices, each with its title string resource. DropdownItemClickListener picks them
 * by ordinal, so their order must match the list shown.
 */
package app.server;

import com.zenretia.ismyserveronline.R;

public enum NetworkType {
    ALL(R.string.network_type_all),
    MOBILE(R.string.network_type_mobile),
    WIFI(R.string.network_type_wifi);

    private final int titleRes;

    NetworkType(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() { return titleRes; }
}
