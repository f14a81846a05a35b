package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import b1.f_2;

import f5.k_2;

import M4.d_2;

import W4.h_2;

/**
 * Wraps MeasurementManager in continuation-based calls. Each platform callback resumes a
 * cancellable continuation built from the caller's.
 */
public final class MeasurementApiClient {

    public final MeasurementManager measurementManager;

    public MeasurementApiClient(Context context) {
        h_2.e(context, "context");
        Object systemService = context.getSystemService(MeasurementManager.class);
        h_2.d(systemService, "context.getSystemService\u2026:class.java\n            )");
        MeasurementManager measurementManager = (MeasurementManager) systemService;
        h_2.e(measurementManager, "mMeasurementManager");
        this.measurementManager = measurementManager;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, d_2 continuation) {
        new k_2(1, f_2.r(continuation)).s();
        UnsupportedApi.deleteUnsupported();
        throw null;
    }

    public Object getMeasurementStatus(d_2 continuation) {
        k_2 cancellableContinuation = new k_2(1, f_2.r(continuation));
        cancellableContinuation.s();
        this.measurementManager.getMeasurementApiStatus(new p.a_2(1), new N.e_2(cancellableContinuation));
        // Returns the continuation's result as is, which is either the suspension marker or the
        // measurement status.
        return cancellableContinuation.r();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, d_2 continuation) {
        k_2 cancellableContinuation = new k_2(1, f_2.r(continuation));
        cancellableContinuation.s();
        this.measurementManager.registerSource(uri, inputEvent, new p.a_2(1), new N.e_2(cancellableContinuation));
        Object result = cancellableContinuation.r();
        // The suspension marker is passed through so the caller suspends. Any direct result is
        // discarded and unit is returned.
        return result == N4.a_2.COROUTINE_SUSPENDED ? result : I4.k_2.a;
    }

    public Object registerTrigger(Uri uri, d_2 continuation) {
        k_2 cancellableContinuation = new k_2(1, f_2.r(continuation));
        cancellableContinuation.s();
        this.measurementManager.registerTrigger(uri, new p.a_2(1), new N.e_2(cancellableContinuation));
        Object result = cancellableContinuation.r();
        // Same result mapping as registerSource: suspension marker or unit.
        return result == N4.a_2.COROUTINE_SUSPENDED ? result : I4.k_2.a;
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, d_2 continuation) {
        new k_2(1, f_2.r(continuation)).s();
        UnsupportedApi.registerWebSourceUnsupported();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, d_2 continuation) {
        new k_2(1, f_2.r(continuation)).s();
        UnsupportedApi.registerWebTriggerUnsupported();
        throw null;
    }
}
