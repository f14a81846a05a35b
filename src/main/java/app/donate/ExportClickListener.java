/*
 * Handles the export screen's buttons by kind: it opens the host activity's pro dialog, starts an
 * export through the fragment's launcher, or closes the fragment. view is never read, so each
 * button needs its own instance only to fix its kind.
 */
package app.donate;

import android.view.View;

import com.zenretia.ismyserveronline.ui.MainActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Button handler by kind: 0 shows the pro dialog, 1 starts the CSV export, and any other calls
 * dismiss() on the owner.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final int kind;
    public final ExportSettingsFragment owner;

    public ExportClickListener(ExportSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Any kind without a case, such as 2, closes the fragment.
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // The file name carries the current epoch milliseconds, e.g.
                // imso-history-1234567890123.csv.
                final StringBuilder sb = new StringBuilder("imso-history-");
                // The time is read on each click, so every export gets a new name.
                sb.append(new Date().getTime());
                sb.append(".csv");
                this.owner.launcher.launch(sb.toString());
                break;
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                ((MainActivity) this.owner.requireActivity()).showProDialog();
                break;
        }
    }
}
