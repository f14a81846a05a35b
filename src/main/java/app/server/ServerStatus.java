/*
 * Check outcomes of a server, each with icon, color and label resources and a sort weight. The
 * server list rows read the label, icon and color when binding a server. getStatusText loads the
 * label through the given context and lower-cases it with the default locale.
 */
package app.server;

import android.content.Context;

import com.zenretia.ismyserveronline.R;

import java.util.Locale;

/**
 * Constant order is relied on by ordinal switches (Server.getStatusText, notification keys) and
 * by the ServerCountView status attribute. A higher sort order sorts first.
 */
public enum ServerStatus {
    /**
     * Example of the weights: ERROR 5, OFFLINE 4, TIMEOUT 3, UNKNOWN 2, ONLINE 1, DISABLED 0.
     * Errors therefore come before online servers, and disabled ones come last.
     */
    ONLINE(R.drawable.ic_status_online, R.color.status_online, R.string.status_online, 1),
    OFFLINE(R.drawable.ic_status_offline, R.color.status_offline, R.string.status_offline, 4),
    TIMEOUT(R.drawable.ic_status_timeout, R.color.status_timeout, R.string.status_timeout, 3),
    UNKNOWN(R.drawable.ic_status_unknown, R.color.status_unknown, R.string.status_unknown, 2),
    ERROR(R.drawable.ic_status_error, R.color.status_error, R.string.status_error, 5),
    DISABLED(R.drawable.ic_status_disabled, R.color.status_disabled, R.string.status_disabled, 0);

    private final int iconRes;
    private final int colorRes;
    private final int labelRes;
    private final int sortOrder;

    ServerStatus(int iconRes, int colorRes, int labelRes, int sortOrder) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.labelRes = labelRes;
        this.sortOrder = sortOrder;
    }

    public int getIconRes() { return iconRes; }
    public int getColorRes() { return colorRes; }
    public int getLabelRes() { return labelRes; }
    public Integer getSortOrder() { return sortOrder; }

    /** The label as is, or lower-cased for use inside a sentence. */
    public String getStatusText(Context context, boolean capitalized) {
        String label = context.getString(labelRes);
        return capitalized ? label : label.toLowerCase(Locale.getDefault());
    }
}
