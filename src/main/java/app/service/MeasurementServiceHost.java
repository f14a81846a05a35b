package app.service;

import checks.Preconditions;

import holder.ContextHolder;

import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;

import upload.UploaderDependencies;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.q0_2;

import app.task.TaskRunnable;

import callback.NavigationHelper;

import com.google.android.gms.internal.measurement.I1_2;

import emoji.MetadataLoader;
import emoji.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import platform.PlatformVersion;

import provider.Provider;

import runtime.ComponentFactory;
import runtime.ExecutorFactory;
import runtime.RuntimeComponent;

import backend.BackendFactory;

import scheduling.ConfigFactory;
import scheduling.SchedulerFactory;

import scope.ScopedProviders;

import time.Clocks;

/**
 * Holds a Context and serves several unrelated jobs: emoji metadata loading, building the runtime
 * component graph, package and caller checks, and measurement logging.
 */
public final class MeasurementServiceHost implements MetadataLoader {
    public Context context;

    // The variant selects whether the given context or its application context is kept, and whether it is checked.
    public MeasurementServiceHost(Context context, int variant) {
        // Cases 1 and 2 reject a null context, case 2 also a null application context; case 3
        // fails on null when dereferencing it; default keeps whatever is passed, null included.
        switch (variant) {
            case 1:
                Preconditions.checkNotNull(context);
                this.context = context;
                return;
            case 2:
                {
                    Preconditions.checkNotNull(context);
                    Context applicationContext = context.getApplicationContext();
                    Preconditions.checkNotNull(applicationContext);
                    this.context = applicationContext;
                    return;
                }
            case 3:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public void initialize(NavigationHelper callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // With zero core threads and core timeout allowed, the single worker exits after 15
        // seconds idle; the unbounded deque queues extra work instead of starting a second thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new TaskRunnable(this, callback, executor, 7));
    }

    public RuntimeComponent createComponentGraph() {
        Context context = this.context;
        // The no-argument constructor leaves context null, so the graph cannot be built until it
        // is set.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        component.executorProvider = ScopedProviders.wrap(ExecutorFactory.INSTANCE);
        ContextHolder contextHolder = new ContextHolder(context);
        component.contextHolder = contextHolder;
        BackendFactory backendFactory = new BackendFactory(contextHolder, 0);
        component.registryProvider = ScopedProviders.wrap(new I1_2(contextHolder, backendFactory));
        ContextHolder holder = component.contextHolder;
        component.creationFactory = new BackendFactory(holder, 1);
        Provider configProvider = ScopedProviders.wrap(new ConfigFactory(holder));
        BackendFactory creationFactory = component.creationFactory;
        // The same eventStoreProvider instance is handed to every consumer below, so they all
        // share it.
        Provider eventStoreProvider = ScopedProviders.wrap(new ComponentFactory(creationFactory, configProvider));
        component.eventStoreProvider = eventStoreProvider;
        ConfigFactory config = new ConfigFactory();
        ContextHolder holder2 = component.contextHolder;
        SchedulerFactory schedulerFactory = new SchedulerFactory(holder2, eventStoreProvider, config);
        Provider executorProvider = component.executorProvider;
        Provider registryProvider = component.registryProvider;
        // eventStoreProvider fills two separate parameters here.
        ComponentFactory schedulerComponent = new ComponentFactory(executorProvider, registryProvider, schedulerFactory,
                eventStoreProvider, eventStoreProvider);
        q0_2 wallClock = Clocks.wallClock;
        e0_2 uptimeClock = Clocks.uptimeClock;
        UploaderDependencies uploader = new UploaderDependencies();
        uploader.context = holder2;
        uploader.backendRegistry = registryProvider;
        uploader.metricsStore = eventStoreProvider;
        uploader.workScheduler = schedulerFactory;
        uploader.executor = executorProvider;
        uploader.eventStore = eventStoreProvider;
        uploader.clock = wallClock;
        uploader.uptimeClock = uptimeClock;
        uploader.guard = eventStoreProvider;
        SchedulerFactory initializer = new SchedulerFactory(executorProvider, eventStoreProvider, schedulerFactory,
                eventStoreProvider);
        component.runtimeProvider = ScopedProviders.wrap(new ComponentFactory(schedulerComponent, uploader, initializer));
        return component;
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = Process.myUid();
        Context context = this.context;
        // A matching UID means the call comes from this app, so its own context decides.
        if (callingUid == myUid) {
            return KoinStarter.isInstantApp(context);
        }
        // Looking up another caller's instant-app state needs APIs from Android O on; older
        // versions report false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid returns null for an unknown UID, which counts as not instant.
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public void logServiceStartup() {
        MeasurementRuntime runtime = MeasurementRuntime.getInstance(context, null, null);
        MeasurementLogger measurementLogger = runtime.logger;
        // The logger goes through ensureInitialized before it is used, here and in
        // getMeasurementLogger.
        MeasurementRuntime.ensureInitialized(measurementLogger);
        measurementLogger.debug.log("Local AppMeasurementService is starting up");
    }

    public MeasurementLogger getMeasurementLogger() {
        MeasurementRuntime runtime = MeasurementRuntime.getInstance(context, null, null);
        MeasurementLogger measurementLogger = runtime.logger;
        MeasurementRuntime.ensureInitialized(measurementLogger);
        return measurementLogger;
    }

    /**
     * Leaves context null; createComponentGraph throws until it is assigned.
     */
    public MeasurementServiceHost() {}
}
