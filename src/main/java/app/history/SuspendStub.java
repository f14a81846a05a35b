/*
 * Coroutine body of a suspend lambda: the constructor passes its arity and continuation to
 * SuspendLambda, and on resumption a failed result is rethrown before anything else runs.
 */
package app.history;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class SuspendStub extends SuspendLambda {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Intrinsics.checkNotNull(null);
        throw null;
    }

    public SuspendStub(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
