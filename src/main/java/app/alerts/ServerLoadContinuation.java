package app.alerts;

import android.util.Log;

import androidx.lifecycle.Q_2;

import app.server.ServerUpdate;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServerLoadContinuation extends SuspendLambda implements Function2 {
    public final int $index;
    public final ServerUpdate $serverState;
    public final ServerStatusChecker this$0;

    public ServerLoadContinuation(final int i, final ServerUpdate serverUpdate, final ServerStatusChecker serverStatusChecker, Continuation continuation) {
        super(2, continuation);
        this.$index = i;
        this.$serverState = serverUpdate;
        this.this$0 = serverStatusChecker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        return new ServerLoadContinuation(this.$index, this.$serverState, this.this$0, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        H2.b_2.E(obj);
        Log.v(ServerStatusChecker.TAG, "Server " + this.$index + " is loading: " + this.$serverState.isLoading);
        Q_2 liveData = this.this$0.statusMap;
        HashMap hashMap = (HashMap) this.this$0.statusMap.d();
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        HashMap hashMap2 = new HashMap(hashMap);
        hashMap2.put(new Integer(this.$index), this.$serverState);
        liveData.k(hashMap2);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ServerLoadContinuation) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }
}
