/*
 * Two-argument functions chosen by variant, each casting the captured object to the type its
 * branch needs. Variant 0 takes new push and mail status maps from the settings screen, writes
 * only the changed entries to preferences, and then replaces both LiveData values. Variant 1 is
 * one fold step that checks an emitting coroutine context against a SafeCollector's collect
 * context. Variant 2 compares two servers for sorting, variant 3 forwards a sort choice, and the
 * default variant returns the captured Context as a Koin definition.
 */
package app.settings;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.ui.settings.SettingsFragment;

import app.data.prefs.Preferences;
import app.data.server.ServerRepository;
import app.data.server.SettingsRepository;
import app.donate.SortFragment;
import sort.SortBy;
import sort.OrderBy;
import app.server.ServerStatus;
import kotlin.comparisons.ComparisonsKt;
import server.model.ServerEntity;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * captured is cast to SettingsFragment, SafeCollector, ServerRepository, SortFragment or Context
 * according to variant, so an instance built with the wrong pairing fails with ClassCastException
 * on its first call.
 */
public final class NotificationToggleAction extends Lambda implements Function2 {
    public final int variant;
    public final Object captured;

    public NotificationToggleAction(int variant, Object captured) {
        super(2);
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // emptyMap stands in for a null LiveData value in variant 0.
        Map emptyMap = MapsKt.emptyMap();
        switch (this.variant) {
            case 0: {
                Map map = (Map) obj;
                Map map2 = (Map) obj2;
                Intrinsics.checkNotNullParameter(map, "p");
                Intrinsics.checkNotNullParameter(map2, "m");
                SettingsFragment this$0 = (SettingsFragment) this.captured;
                SettingsViewModel notificationViewModel = this$0.getNotificationViewModel();
                MutableLiveData pushStatuses = notificationViewModel.pushStatusesLiveData;
                Map currentPush = (Map) pushStatuses.getValue();
                // A null current value is treated as empty, so every entry of p then counts as
                // changed and is written.
                if (currentPush == null) {
                    currentPush = emptyMap;
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Only entries whose value differs from the current map are persisted and
                    // logged. For example, current {ONLINE=true} and p {ONLINE=true,
                    // OFFLINE=false} writes only OFFLINE.
                    if (!Intrinsics.areEqual(entry.getValue(), currentPush.get(entry.getKey()))) {
                        boolean booleanValue = (Boolean) entry.getValue();
                        ServerStatus status = (ServerStatus) entry.getKey();
                        SettingsRepository settingsRepository = (SettingsRepository) notificationViewModel.settingsRepository;
                        Intrinsics.checkNotNullParameter(status, "status");
                        Preferences prefs = settingsRepository.prefs;
                        // The preference key is picked by the status ordinal, so reordering the
                        // ServerStatus constants changes which key each status writes. An ordinal
                        // above 4 throws NotImplementedError partway through the loop, and entries
                        // already written stay saved.
                        switch (status.ordinal()) {
                            case 0:
                                prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_ONLINE", booleanValue).apply();
                                break;
                            case 1:
                                prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_OFFLINE", booleanValue).apply();
                                break;
                            case 2:
                                prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_TIMEOUT", booleanValue).apply();
                                break;
                            case 3:
                                prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_UNKNOWN", booleanValue).apply();
                                break;
                            case 4:
                                prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_ERROR", booleanValue).apply();
                                break;
                            default:
                                throw new NotImplementedError(status + " can't be enable/disable on push notification");
                        }
                        String state = booleanValue ? "enable" : "disable";
                        Log.v(SettingsRepository.TAG, status + " push notifications are now " + state);
                    }
                }
                // The LiveData is replaced after the writes, even when nothing changed, so the
                // next call diffs against this map.
                pushStatuses.setValue(map);
                SettingsViewModel notificationViewModel2 = this$0.getNotificationViewModel();
                MutableLiveData mailStatuses = notificationViewModel2.mailStatusesLiveData;
                Map currentMail = (Map) mailStatuses.getValue();
                // The mail side repeats the push logic against mailStatusesLiveData, using
                // MAIL_-prefixed preference keys.
                Map map4 = currentMail != null ? currentMail : emptyMap;
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    if (!Intrinsics.areEqual(entry2.getValue(), map4.get(entry2.getKey()))) {
                        boolean booleanValue2 = (Boolean) entry2.getValue();
                        ServerStatus status2 = (ServerStatus) entry2.getKey();
                        SettingsRepository settingsRepository2 = (SettingsRepository) notificationViewModel2.settingsRepository;
                        Intrinsics.checkNotNullParameter(status2, "status");
                        Preferences prefs2 = settingsRepository2.prefs;
                        // This uses the same ordinal-to-key mapping as the push switch, so the two
                        // must stay in step.
                        switch (status2.ordinal()) {
                            case 0:
                                prefs2.sharedPreferences.edit().putBoolean("MAIL_NOTIFICATION_ONLINE", booleanValue2).apply();
                                break;
                            case 1:
                                prefs2.sharedPreferences.edit().putBoolean("MAIL_NOTIFICATION_OFFLINE", booleanValue2).apply();
                                break;
                            case 2:
                                prefs2.sharedPreferences.edit().putBoolean("MAIL_NOTIFICATION_TIMEOUT", booleanValue2).apply();
                                break;
                            case 3:
                                prefs2.sharedPreferences.edit().putBoolean("MAIL_NOTIFICATION_UNKNOWN", booleanValue2).apply();
                                break;
                            case 4:
                                prefs2.sharedPreferences.edit().putBoolean("MAIL_NOTIFICATION_ERROR", booleanValue2).apply();
                                break;
                            default:
                                throw new NotImplementedError(status2 + " can't be enable/disable on mail notification");
                        }
                        String state2 = booleanValue2 ? "enable" : "disable";
                        Log.v(SettingsRepository.TAG, status2 + " mail notifications are now " + state2);
                    }
                }
                // Both maps are stored as given, not filtered, so entries such as UNKNOWN stay in
                // the LiveData.
                mailStatuses.setValue(map2);
                return unit;
            }
            case 1: {
                // Checks that the emission comes from the collector's own coroutine
                int intValue = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) this.captured).collectContext.get(key);
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = (Job) element;
                    // Walks up from the emitting job through ScopeCoroutine wrappers. It stops at
                    // collectJob, at the first job that is not a ScopeCoroutine, or at null.
                    while (true) {
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                            break;
                        }
                        emissionParent = emissionParent.getParent();
                    }
                    // Any stop point other than collectJob means the emission came from another
                    // coroutine. Reaching null matches only when the collect context also has no
                    // Job.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A null collect job adds nothing to the count, so contexts without a Job on
                    // either side still match.
                    return collectJob != null ? intValue + 1 : intValue;
                }
                // For any other key, the very same element instance must be in the collect
                // context. A mismatch returns Integer.MIN_VALUE instead of an incremented count.
                return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
            }
            case 2: {
                ServerEntity s1 = (ServerEntity) obj;
                ServerEntity s2 = (ServerEntity) obj2;
                ((ServerRepository) this.captured).getClass();
                Intrinsics.checkNotNullParameter(s2, "s");
                Integer e = s2.status.getSortOrder();
                Intrinsics.checkNotNullParameter(s1, "s");
                // s2's sort order is compared with s1's, so larger orders sort first. For example,
                // s1=1 and s2=3 gives a positive result, which puts s1 after s2. Kotlin's
                // compareValues ranks null below any value, so a server with a null order goes
                // after those with one.
                int l = ComparisonsKt.compareValues(e, s1.status.getSortOrder());
                // Equal orders fall back to the names lowered in the default locale, in ascending
                // order. So "alpha" comes before "Beta" whatever their case, and a null name
                // throws here.
                if (l == 0) {
                    String str = s1.name;
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    String lowerCase = str.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    String str2 = s2.name;
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                    String lowerCase2 = str2.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    return Integer.valueOf(ComparisonsKt.compareValues(lowerCase, lowerCase2));
                }
                return Integer.valueOf(l);
            }
            // Variant 3 passes the chosen sort and order to onApply, together with the fragment's
            // current groupByFolder and compactMode. It then calls dismiss().
            case 3: {
                SortBy selectedSort = (SortBy) obj;
                OrderBy orderBy = (OrderBy) obj2;
                Intrinsics.checkNotNullParameter(selectedSort, "sort");
                Intrinsics.checkNotNullParameter(orderBy, "orderBy");
                SortFragment this$02 = (SortFragment) this.captured;
                this$02.onApply.invoke(selectedSort, orderBy, this$02.groupByFolder, this$02.compactMode);
                this$02.dismiss();
                return unit;
            }
            // Ignores the scope and the parameters, but the null checks still reject null
            // arguments before the captured Context is returned.
            default: {
                Scope receiver = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(receiver, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return (Context) this.captured;
            }
        }
    }
}
