/*
 * Coroutine body that records one server's update in ServerStatusChecker's statusMap LiveData,
 * keyed by index. It copies the current map, inserts the update and publishes the copy. Observers
 * therefore receive a new map object each time instead of seeing the one they hold change.
 */
package app.alerts;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.server.ServerUpdate;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServerLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final ServerUpdate $serverUpdate;
    public final ServerStatusChecker this$0;

    public ServerLoadContinuation(final int i, final ServerUpdate serverUpdate, final ServerStatusChecker serverStatusChecker, Continuation continuation) {
        super(2, continuation);
        this.$index = i;
        this.$serverUpdate = serverUpdate;
        this.this$0 = serverStatusChecker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServerLoadContinuation(this.$index, this.$serverUpdate, this.this$0, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Log.v(ServerStatusChecker.TAG, "Server " + this.$index + " is loading: " + this.$serverUpdate.isLoading);
        MutableLiveData liveData = this.this$0.statusMap;
        // Before the first update the LiveData value is null, and it is treated as an empty map.
        HashMap hashMap = (HashMap) this.this$0.statusMap.getValue();
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        // Copying leaves the previously published map untouched. An entry already at the same
        // index is replaced, so index 2 going from loading to loaded keeps only the latest update.
        HashMap hashMap2 = new HashMap(hashMap);
        hashMap2.put(new Integer(this.$index), this.$serverUpdate);
        // LiveData.setValue throws when called off the main thread, so this body must run on a
        // main-thread dispatcher.
        liveData.setValue(hashMap2);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ServerLoadContinuation) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
