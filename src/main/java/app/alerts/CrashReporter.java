/*
 * Wraps the Firebase Analytics and Crashlytics singletons fetched at construction and forwards
 * recorded exceptions to Crashlytics. Construction fails instead of leaving either field unset.
 */
package app.alerts;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter {
    public final FirebaseAnalytics analytics;
    public final FirebaseCrashlytics crashlytics;

    public CrashReporter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.analytics = firebaseAnalytics;
        // Crashlytics is looked up without the context. A null lookup throws NullPointerException
        // here, so a constructed instance always holds a non-null crashlytics.
        FirebaseCrashlytics crashlyticsComponent = FirebaseCrashlytics.getInstance();
        if (crashlyticsComponent != null) {
            this.crashlytics = crashlyticsComponent;
            return;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    public final void recordException(Throwable exception) {
        this.crashlytics.recordException(exception);
    }
}
