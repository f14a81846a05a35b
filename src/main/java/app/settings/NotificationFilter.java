/*
 * Single-argument functions chosen by variant. Variants 0 and 1 reduce a ServerStatus-to-Boolean
 * map to the statuses that are true, leaving out UNKNOWN. Variant 2 checks an email string and
 * returns either the error_invalid_email string resource id or null. The three shared instances
 * hold variants 0, 1 and 2 in that order.
 */
package app.settings;

import android.util.Patterns;

import com.zenretia.ismyserveronline.R;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.server.ServerStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationFilter extends Lambda implements Function1 {
    public static final NotificationFilter pushFilter = new NotificationFilter(1, 0);
    public static final NotificationFilter mailFilter = new NotificationFilter(1, 1);
    public static final NotificationFilter emailValidator = new NotificationFilter(1, 2);
    public final int variant;

    @Override
    public final Object invoke(Object obj) {
        // Only 0 and 1 are explicit cases, so any other variant value runs the email check.
        switch (this.variant) {
            case 0: {
                // Keeps the enabled statuses, without UNKNOWN
                Map map = (Map) obj;
                // A null map fails here with a null check error rather than later inside the loop.
                Intrinsics.checkNotNull(map);
                LinkedHashMap enabled = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // The cast to Boolean unboxes each value, so a null value throws here. For
                    // example, {ONLINE=true, OFFLINE=false, UNKNOWN=true} leaves {ONLINE=true,
                    // UNKNOWN=true} after this loop.
                    if ((Boolean) entry.getValue()) {
                        enabled.put(entry.getKey(), entry.getValue());
                    }
                }
                AbstractMap filtered = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) enabled.entrySet()) {
                    // This second pass drops UNKNOWN, so the example above ends as {ONLINE=true}.
                    // LinkedHashMap keeps the input's iteration order.
                    if ((ServerStatus) entry.getKey() != ServerStatus.UNKNOWN) {
                        filtered.put(entry.getKey(), entry.getValue());
                    }
                }
                return filtered;
            }
            // Runs the same two-pass filter as variant 0, with its own local maps.
            case 1: {
                Map map2 = (Map) obj;
                Intrinsics.checkNotNull(map2);
                LinkedHashMap enabled2 = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    if ((Boolean) entry.getValue()) {
                        enabled2.put(entry.getKey(), entry.getValue());
                    }
                }
                AbstractMap filtered2 = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) enabled2.entrySet()) {
                    if ((ServerStatus) entry.getKey() != ServerStatus.UNKNOWN) {
                        filtered2.put(entry.getKey(), entry.getValue());
                    }
                }
                return filtered2;
            }
            default: {
                String str = (String) obj;
                // Null or empty input counts as valid and returns null. Only a non-empty string
                // that fails the platform email pattern yields the error resource id.
                if (str != null && str.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                    return Integer.valueOf(R.string.error_invalid_email);
                }
                return null;
            }
        }
    }

    /**
     * arity is passed to Lambda, and each shared instance uses 1.
     */
    public NotificationFilter(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
}
