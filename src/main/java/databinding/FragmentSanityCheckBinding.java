/*
 * Holds the sanity check screen's views in public, mutable fields with no constructor, so each
 * field stays null until assigned and nothing here checks that it was.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import com.zenretia.ismyserveronline.ui.view.SanityItemView;

/** The views of the sanity check screen (layout fragment_sanity_check) that the screen uses. */
public final class FragmentSanityCheckBinding {
    /**
     * Six of the nine fields share the SanityItemView type, so assigning one row's view to another
     * row's field compiles without complaint.
     */
    public SanityItemView sanityCheckAlarms;
    public ImageButton sanityCheckBackButton;
    public SanityItemView sanityCheckBackgroundLocalisationPermission;
    public SanityItemView sanityCheckLocalisationPermission;
    public TextView sanityCheckNotificationLabel;
    public SanityItemView sanityCheckNotificationPermission;
    public SanityItemView sanityCheckReadPhoneStatePermission;
    public SanityItemView sanityCheckWhiteList;
    public TextView sanityOptimizationLabel;
}
