/*
 * Turns each export-settings checkbox change into a view-model update. Status checkboxes call
 * toggleExportStatus with their ServerStatus, and one checkbox sets isEnabled directly. The kind
 * chosen at construction fixes which checkbox a listener belongs to, and the new checked state is
 * passed through unchanged.
 */
package app.donate;

import android.widget.CompoundButton;

import app.server.ServerStatus;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps each export checkbox to a view-model setting by kind: 0 TIMEOUT, 1 DISABLED plus UNKNOWN, 2
 * allDates, 3 ONLINE, 4 OFFLINE, any other ERROR.
 */
public final class ExportCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ExportSettingsFragment owner;

    public ExportCheckedChangeListener(ExportSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean booleanValue) {
        switch (this.kind) {
            // default comes first in the switch but still matches only kinds with no case, such as
            // 5 or -1, and all of these toggle ERROR.
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // compoundButton is never read; only the new checked state is used.
                this.owner.getViewModel().toggleExportStatus(ServerStatus.ERROR, booleanValue);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.getViewModel().toggleExportStatus(ServerStatus.OFFLINE, booleanValue);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.getViewModel().toggleExportStatus(ServerStatus.ONLINE, booleanValue);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Kind 2 writes the checked state to isEnabled instead of going through
                // toggleExportStatus.
                this.owner.getViewModel().isEnabled.setValue(booleanValue);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // One checkbox drives both statuses together. ExportHistoryBinder shows it checked
                // only when both are in the list, so they must stay paired.
                this.owner.getViewModel().toggleExportStatus(ServerStatus.DISABLED, booleanValue);
                this.owner.getViewModel().toggleExportStatus(ServerStatus.UNKNOWN, booleanValue);
                break;
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.getViewModel().toggleExportStatus(ServerStatus.TIMEOUT, booleanValue);
                break;
        }
    }
}
