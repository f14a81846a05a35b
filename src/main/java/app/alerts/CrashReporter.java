package app.alerts;

import android.content.Context;

import T1.e0_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter {
    public final FirebaseAnalytics analytics;
    public final Q2.d_2 crashlytics;

    public CrashReporter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.analytics = firebaseAnalytics;
        Q2.d_2 crashlyticsComponent = (Q2.d_2) H2.g_2.c().b(Q2.d_2.class);
        if (crashlyticsComponent != null) {
            this.crashlytics = crashlyticsComponent;
            return;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    public final void recordException(Exception exception) {
        U2.p_2 crashlyticsController = this.crashlytics.a.g;
        Thread currentThread = Thread.currentThread();
        crashlyticsController.getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        final U2.n_2 crashEvent = new U2.n_2(crashlyticsController, currentTimeMillis, exception, currentThread);
        b1.h_2 backgroundWorker = crashlyticsController.e;
        backgroundWorker.getClass();
        backgroundWorker.L(new e0_2(2, crashEvent));
    }
}
