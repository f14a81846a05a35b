/*
 * Persists edited auto-refresh settings, reschedules the refresh alarm and announces the change,
 * as one coroutine body with no suspension points. The view model's repository and refresh service
 * are reached through the captured view model, and the new settings and the LiveData to notify are
 * captured alongside it. The steps run in a fixed order: store, then schedule, then post the
 * event.
 */
package app.settings;

import app.service.AlarmHelper;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import request.EventType;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.data.server.SettingsRepository;

import app.data.model.AutoRefreshSettings;
import app.events.AppEvent;
import app.events.EventPayload;

public final class AutoRefreshSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData $updates;
    public final AutoRefreshSettings $updated;
    public final AutoRefreshViewModel this$0;

    /**
     * Arity 2 matches Function2: the coroutine scope plus the continuation.
     */
    public AutoRefreshSaveCoroutine(AutoRefreshViewModel viewModel, AutoRefreshSettings autoRefreshSettings, MutableLiveData updates, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$updated = autoRefreshSettings;
        this.$updates = updates;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each start gets a fresh instance that carries the same view model, settings and target
        // LiveData, with the new completion continuation.
        return new AutoRefreshSaveCoroutine(this.this$0, this.$updated, this.$updates, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AutoRefreshSaveCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result instead of a value.
        ResultKt.throwOnFailure(obj);
        AutoRefreshViewModel viewModel = this.this$0;
        ((SettingsRepository) viewModel.settingsRepository).setAutoRefreshSettings(this.$updated);
        // Scheduling follows the save, so the alarm is set from the settings that were just
        // stored.
        AlarmHelper.schedule(viewModel.serverStatusRefreshService, this.$updated, 2);
        MutableLiveData updates = this.$updates;
        EventType type = EventType.AUTO_REFRESH_SETTINGS_UPDATED;
        // postValue hands the event to the main thread, so this works whichever dispatcher runs
        // the coroutine. The payload holds the interval value, boxed as a Long, under
        // AUTO_REFRESH_VALUE and the unit under AUTO_REFRESH_UNIT.
        updates.postValue(new AppEvent(type, new EventPayload(MapsKt.hashMapOf(new Pair("AUTO_REFRESH_VALUE", new Long(this.$updated.value)), new Pair("AUTO_REFRESH_UNIT", this.$updated.unit)))));
        return Unit.INSTANCE;
    }
}
