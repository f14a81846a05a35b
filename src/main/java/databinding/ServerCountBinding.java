/*
 * Holds the icon and the count text of one server tally view, set once by the constructor and
 * never changed.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of view_server_count. */
public final class ServerCountBinding {
    public final ImageView icon;
    public final TextView count;

    public ServerCountBinding(ImageView icon, TextView count) {
        this.icon = icon;
        this.count = count;
    }
}
