package app.history;

import coroutines.Resumable;

import suspending.SuspendBody;

import functions.LambdaFunction;

import results.ResultSupport;

import checks.NullChecks;

public final class SuspendStub extends SuspendBody implements LambdaFunction {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultSupport.throwOnFailure(result);
        // Never returns normally; any failure in result is rethrown first, then it always throws.
        NullChecks.checkNotNull(null);
        throw null;
    }

    public SuspendStub(int consumer, Resumable continuation) {
        super(consumer, continuation);
    }
}
