package app.settings;

import alarms.AlarmHelper;
import collections.MapsKt;
import continuations.SuspendLambda;
import coroutines.Continuation;
import events.EventType;
import functions.Function2;
import helpers.Extensions;
import kotlin.Pair;
import kotlin.Unit;
import scope.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.data.server.SettingsRepository;

import model.AutoRefreshSettings;
import updates.AutoRefreshEvent;
import updates.AutoRefreshPayload;

/**
 * Coroutine body that stores the new settings, reschedules the refresh alarm and reports the
 * result through $updates.
 */
public final class AutoRefreshSaveCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData $updates;
    public final AutoRefreshSettings $updated;
    public final AutoRefreshViewModel this$0;

    public AutoRefreshSaveCoroutine(AutoRefreshViewModel viewModel, AutoRefreshSettings autoRefreshSettings, MutableLiveData updates, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$updated = autoRefreshSettings;
        this.$updates = updates;
    }

    @Override
    public final Continuation b(Continuation completion, Object obj) {
        // Each start gets a new instance that carries the same captured view model, settings and
        // LiveData.
        return new AutoRefreshSaveCoroutine(this.this$0, this.$updated, this.$updates, completion);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AutoRefreshSaveCoroutine) b((Continuation) continuation, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before any side effect.
        Extensions.throwOnFailure(obj);
        AutoRefreshViewModel viewModel = this.this$0;
        ((SettingsRepository) viewModel.settingsRepository).setAutoRefreshSettings(this.$updated);
        AlarmHelper.scheduleAutoRefresh(viewModel.serverStatusRefreshService, this.$updated, 2);
        MutableLiveData updates = this.$updates;
        EventType type = EventType.AUTO_REFRESH_SETTINGS_UPDATED;
        // postValue is used because this can run off the main thread. The payload holds the
        // interval as a Long under AUTO_REFRESH_VALUE and the unit under AUTO_REFRESH_UNIT.
        updates.postValue(new AutoRefreshEvent(type, new AutoRefreshPayload(MapsKt.hashMapOf(new Pair("AUTO_REFRESH_VALUE", new Long(this.$updated.interval)), new Pair("AUTO_REFRESH_UNIT", this.$updated.unit)))));
        return Unit.INSTANCE;
    }
}
