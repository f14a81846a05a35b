package app.serverlist;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 wraps another Comparator over strings. Any other mode orders MaterialButtons within the
 * toggle group held in source.
 */
public final class ServerListSortComparator implements Comparator {
    public final int mode;
    public final Object source;

    public ServerListSortComparator(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                int compare = ((Comparator) this.source).compare(first, second);
                // Ties from the wrapped comparator are compared again after lowercasing in the
                // default locale, so "ABC" and "abc" go to compareValues.
                if (compare == 0) {
                    String lowerCase = ((String) first).toLowerCase(Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    String lowerCase2 = ((String) second).toLowerCase(Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
                return compare;
            default:
                MaterialButton materialButton = (MaterialButton) first;
                MaterialButton materialButton2 = (MaterialButton) second;
                // Buttons are ordered by checked state, then by pressed state, then by child index in the
                // group. Because false sorts before true, a button with both flags false comes
                // first.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                return (compareTo != 0 || (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) != 0) ? compareTo : Integer.valueOf(((MaterialButtonToggleGroup) this.source).indexOfChild(materialButton)).compareTo(Integer.valueOf(((MaterialButtonToggleGroup) this.source).indexOfChild(materialButton2)));
        }
    }
}
