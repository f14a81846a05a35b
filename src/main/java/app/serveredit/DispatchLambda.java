/*
 * Routes a single argument through one of several small callbacks, picked by kind, and applies it
 * to the receiver object given at construction. The branches filter folder names by a search query
 * and turn collection elements into text. Several react to a task's completion with an optional
 * error: they refresh servers, complete a future, resume a continuation or release a semaphore.
 * Others start Koin with the Android context and the app modules, cut a substring by a range, or
 * start signal-strength listening once sanity results arrive. kind and receiver are fixed at
 * construction, so one instance always runs the same branch, and the receiver's real type must
 * match what that branch casts it to.
 */
package app.serveredit;

import app.serverlist.ServerListViewModel;

import app.alerts.CellSignalListener;

import app.alerts.SanityChecker;

import com.zenretia.ismyserveronline.App;
import com.zenretia.ismyserveronline.KoinModulesKt;
import com.zenretia.ismyserveronline.models.sanity.AppFeature;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import androidx.work.impl.utils.futures.SettableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.sync.Semaphore;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.time.MeasureKt;
import org.koin.dsl.DefinitionBindingKt;

/**
 * Single-argument lambda whose body is chosen by kind and applied to
 * the given receiver.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DispatchLambda extends Lambda implements Function1 {
    // Picks the branch of invoke: 0 to 4 and 6 to 8 have their own bodies, and every other value,
    // 5 included, runs the signal-listening default branch.
    public final int kind;
    // Typed only as Object; each branch casts it to the type it needs, so a receiver of the wrong
    // type fails with ClassCastException on invoke, not on construction.
    public final Object receiver;

    public DispatchLambda(int kind, Object receiver) {
        // Arity one, matching Function1.
        super(1);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                ServerEditViewModel vm = (ServerEditViewModel) receiver;
                String query = (String) arg;
                // A null or blank query returns the list in vm.folderNames
                // itself, not a copy. Otherwise a new list keeps the matching names in their
                // original order.
                if (query == null || (StringsKt.isBlank(query))) {
                    return vm.folderNames;
                } else {
                    Iterable<String> all = vm.folderNames;
                    Collection<String> dest =
                            new ArrayList<String>();
                    for (Object o : all) {
                        // The true flag makes the match case-insensitive: query "srv" keeps
                        // "Prod-SRV" but drops "backup".
                        if (StringsKt.contains((String) o, query, true)) {
                            dest.add((String) o);
                        }
                    }
                    return dest;
                }
            }
            case 1: {
                Throwable err = (Throwable) arg;
                ServerListViewModel vm = (ServerListViewModel) receiver;
                // Only a normal completion, where err is null, triggers a refresh; a failure is
                // dropped and Unit is still returned.
                if (err == null) {
                    vm.refreshServers();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // An element that is the collection itself is shown as "(this Collection)".
                AbstractCollection self = (AbstractCollection) receiver;
                // Reference identity, not equals, picks out the self case; for any other element
                // String.valueOf turns null into "null".
                return arg == self
                        ? "(this Collection)"
                        : String.valueOf(arg);
            }
            case 3: {
                Throwable err = (Throwable) arg;
                SettableFuture c = (SettableFuture) receiver;
                // Normal completion requires c to be done already, else
                // IllegalArgumentException. A cancellation cancels c. Any other error reaches
                // c as its cause when it has one, else as itself.
                if (err == null) {
                    if (!c.isDone())
                        throw new IllegalArgumentException(
                                "Failed requirement.");
                } else if (err instanceof CancellationException) {
                    c.cancel(true);
                } else {
                    SettableFuture cf = c;
                    Throwable cause = err.getCause();
                    // Example: a RuntimeException wrapping an IOException gives c the IOException,
                    // while a bare IllegalStateException with no cause is set as is.
                    cf.setException(cause != null ? cause : err);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Sets up Koin: error logger, the Android context binding, then the app modules.
                KoinApplication koinApplication = (KoinApplication) arg;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                Level errorLevel = Level.ERROR;
                Logger logger = new AndroidLogger(errorLevel);
                logger.setLevel(errorLevel);
                Koin koin = koinApplication.getKoin();
                // Installed before the context and modules are loaded, so every log call below
                // goes through this ERROR-level logger.
                koin.setupLogger(logger);
                App app = (App) receiver;
                Intrinsics.checkNotNullParameter(app, "androidContext");
                Level infoLevel = Level.INFO;
                // Logs only when the Koin logger's level is at or below INFO; the compareTo test
                // inside repeats that check just before logging.
                if (koin.getLogger().isAt(infoLevel)) {
                    Logger infoLogger = koin.getLogger();
                    if (infoLogger.getLevel().compareTo(infoLevel) <= 0) {
                        infoLogger.log(infoLevel, "[init] declare Android Context");
                    }
                }
                Module contextModule = new Module(false);
                // Ignores the scope and parameters and always yields the app instance itself.
                Function2 contextProvider = (scope, parameters) -> app;
                Kind definitionKind = Kind.Singleton;
                KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                // A singleton definition for Context in the root scope, with no name qualifier and
                // no secondary types yet.
                BeanDefinition definition = new BeanDefinition(scopeQualifier, contextClass, null, contextProvider, definitionKind, CollectionsKt.emptyList());
                SingleInstanceFactory factory = new SingleInstanceFactory(definition);
                // Registers the factory in contextModule under the key built from Context, no
                // qualifier and the root scope, so resolving Context returns app.
                contextModule.saveMapping(BeanDefinitionKt.indexKey(contextClass, null, scopeQualifier), factory, false);
                KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
                // Adds Application as a secondary type of the same definition, so asking for
                // either Context or Application yields app.
                DefinitionBindingKt.bind(new Pair(contextModule, factory), applicationClass);
                // The context module is loaded on its own, before the app and platform modules;
                // true lets these definitions override ones already loaded.
                koin.loadModules(CollectionsKt.listOf(contextModule), true);
                List modules = CollectionsKt.listOf(new Module[]{KoinModulesKt.getAppModule(), KoinModulesKt.getPlatformModule()});
                // At INFO level the loading is timed and the duration and the definition count are
                // logged. Otherwise the modules are loaded as the context module was.
                if (koin.getLogger().isAt(infoLevel)) {
                    double duration = MeasureKt.measureDuration(() -> {
                        koin.loadModules(modules, true);
                        return kotlin.Unit.INSTANCE;
                    });
                    // Counts every entry in the instance registry after loading, so the context
                    // binding is included in the total.
                    int total = koin.getInstanceRegistry().size();
                    Logger infoLogger = koin.getLogger();
                    // Example: 14 entries and a 3.2 ms load give "loaded 14 definitions - 3.2 ms".
                    String message = "loaded " + total + " definitions - " + duration + " ms";
                    Intrinsics.checkNotNullParameter(message, "msg");
                    if (infoLogger.getLevel().compareTo(infoLevel) <= 0) {
                        infoLogger.log(infoLevel, message);
                    }
                } else {
                    koin.loadModules(modules, true);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                IntRange match = (IntRange) arg;
                Intrinsics.checkNotNullParameter(match, "it");
                // The range end is inclusive: on "abcdef" the range 1..3 gives "bcd"; a range past
                // the end of the text throws.
                return StringsKt.substring((CharSequence) receiver, match);
            }
            case 7: {
                Throwable err = (Throwable) arg;
                Continuation c = (Continuation) receiver;
                // c is resumed with the unit value whether or not err is set; err is never read.
                c.resumeWith(Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Throwable err = (Throwable) arg;
                Semaphore c = (Semaphore) receiver;
                // c.release() runs on every completion, failed or not.
                c.release();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reached by kind 5 and by any kind outside 0 to 8.
                CellSignalListener listener = (CellSignalListener) receiver;
                SanityCheckResults res = (SanityCheckResults) arg;
                // The decision comes from collectSanityResults on the listener's sanity check
                // service, which must be a SanityChecker or the cast throws.
                boolean hasSignalStrength = ((SanityChecker)
                        listener.getSanityCheckService())
                        .collectSanityResults()
                        .couldUseFeature(AppFeature.SIGNAL_STRENGTH);
                if (hasSignalStrength) {
                    // The flag passed to listen differs from API level 23 (M) on.
                    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PhoneStateListener.LISTEN_SIGNAL_STRENGTHS : PhoneStateListener.LISTEN_CELL_INFO;
                    // When the feature is unusable, nothing is registered and Unit is returned.
                    listener.getTelephonyManager().listen(listener, flag);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
