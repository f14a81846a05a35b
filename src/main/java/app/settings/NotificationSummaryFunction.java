/*
 * Builds the settings summary text for the notification channels from two status maps. invoke
 * places the push map and the mail map in a fresh instance. invokeSuspend joins each map's keys
 * through SettingsUiUpdater, falls back to the disabled string when a map is empty, and formats
 * both results into one string without suspending.
 */
package app.settings;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

/**
 * Builds one settings summary from the push and mail status maps.
 */
public final class NotificationSummaryFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Map mailStatuses;
    public Map pushStatuses;
    public final SettingsFragment settingsFragment;

    public NotificationSummaryFunction(SettingsFragment settingsFragment, Continuation continuation) {
        // Arity 3 covers the push map, the mail map and the continuation.
        super(3, continuation);
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call gets its own instance holding that call's two maps and continuation.
        NotificationSummaryFunction notificationSummaryFunction = new NotificationSummaryFunction(this.settingsFragment, (Continuation) obj3);
        notificationSummaryFunction.pushStatuses = (Map) obj;
        notificationSummaryFunction.mailStatuses = (Map) obj2;
        return notificationSummaryFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Map map = this.pushStatuses;
        Map map2 = this.mailStatuses;
        // A null push map throws NullPointerException here, and a key mapped to false still
        // appears in the summary.
        Set keys = map.keySet();
        // The labels come from SettingsUiUpdater mode 15 for push and mode 16 for mail. A limit of
        // -1 means no truncation, so the ... marker is never added.
        final SettingsFragment settingsFragment = this.settingsFragment;
        // Only the keys are joined, with ", " between them, and the values are ignored. {ONLINE,
        // OFFLINE} gives the two labels separated by a comma.
        String pushSummary = CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", new SettingsUiUpdater(settingsFragment, 15));
        // An empty map joins to "" and falls back to the pref_disabled string.
        if (!(pushSummary.length() > 0)) {
            pushSummary = null;
        }
        if (pushSummary == null) {
            pushSummary = settingsFragment.getString(R.string.pref_disabled);
            // Throws if getString returned null.
            Intrinsics.checkNotNullExpressionValue(pushSummary, "getString(...)");
        }
        // A null mail map throws here, just as it does for push.
        Set keys2 = map2.keySet();
        final SettingsFragment settingsFragment2 = this.settingsFragment;
        String mailSummary = CollectionsKt.joinToString(keys2, ", ", "", "", -1, "...", new SettingsUiUpdater(settingsFragment2, 16));
        // This is the same empty test as for push, written as length <= 0.
        if (mailSummary.length() <= 0) {
            mailSummary = null;
        }
        if (mailSummary == null) {
            mailSummary = settingsFragment2.getString(R.string.pref_disabled);
            Intrinsics.checkNotNullExpressionValue(mailSummary, "getString(...)");
        }
        // The push summary is the first format argument and the mail summary the second.
        return settingsFragment.getString(R.string.settings_pref_mail_option_summary, pushSummary, mailSummary);
    }
}
