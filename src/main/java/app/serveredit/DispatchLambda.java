package app.serveredit;

import app.serverlist.ServerListViewModel;

import app.settings.ProviderLambda;

import app.di.PrimaryModule;

import app.di.SecondaryModule;

import app.alerts.CellSignalListener;

import app.alerts.SanityChecker;

import W2.n0_2;

import com.zenretia.ismyserveronline.App;
import com.zenretia.ismyserveronline.models.sanity.AppFeature;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults;

import a0.H_2;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Single-argument lambda whose body is chosen by kind and applied to
 * the given receiver.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DispatchLambda extends W4.i implements V4.l_2 {
    public final int kind;
    public final Object receiver;

    public DispatchLambda(int kind, Object receiver) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public Object j(Object arg) {
        switch (kind) {
            case 0: {
                ServerEditViewModel vm = (ServerEditViewModel) receiver;
                String query = (String) arg;
                // A null query, or one that d5.l_2.R accepts, returns vm.pendingStatusCodes
                // itself, not a copy. Otherwise a new list keeps the matching codes in their
                // original order.
                if (query == null || (d5.l_2.R(query))) {
                    return vm.pendingStatusCodes;
                } else {
                    Iterable<String> all = vm.pendingStatusCodes;
                    Collection<String> dest =
                            new ArrayList<String>();
                    for (Object o : all) {
                        if (d5.d_2.W((String) o, query, true)) {
                            dest.add((String) o);
                        }
                    }
                    return (List<String>) dest;
                }
            }
            case 1: {
                Throwable err = (Throwable) arg;
                ServerListViewModel vm = (ServerListViewModel) receiver;
                // Servers are refreshed only on normal completion; any error is dropped here.
                if (err == null) {
                    vm.refreshServers();
                }
                return I4.k_2.a;
            }
            case 2: {
                // An element that is the collection itself is shown as "(this Collection)".
                J4.d_2 self = (J4.d_2) receiver;
                return arg == self
                        ? "(this Collection)"
                        : String.valueOf(arg);
            }
            case 3: {
                Throwable err = (Throwable) arg;
                R0.m_2 c = (R0.m_2) receiver;
                // Normal completion requires c.p to be done already, else
                // IllegalArgumentException. A cancellation cancels c.p. Any other error reaches
                // c.p as its cause when it has one, else as itself.
                if (err == null) {
                    if (!c.p.isDone())
                        throw new IllegalArgumentException(
                                "Failed requirement.".toString());
                } else if (err instanceof CancellationException) {
                    c.p.cancel(true);
                } else {
                    d1.k_2 cf = c.p;
                    Throwable cause = err.getCause();
                    cf.k(cause != null ? cause : err);
                }
                return I4.k_2.a;
            }
            case 4: {
                // Sets up Koin: error logger, the Android context binding, then the app modules.
                F5.a_2 koinApplication = (F5.a_2) arg;
                W4.h_2.e(koinApplication, "$this$startKoin");
                L5.b_2 errorLevel = L5.b_2.ERROR;
                F.u_2 logger = new L5.a_2();
                logger.p = errorLevel;
                b1.q_2 koin = koinApplication.a;
                koin.r = logger;
                App app = (App) receiver;
                W4.h_2.e(app, "androidContext");
                L5.b_2 infoLevel = L5.b_2.INFO;
                if (((F.u_2) koin.r).k(infoLevel)) {
                    F.u_2 infoLogger = (F.u_2) koin.r;
                    if (((L5.b_2) infoLogger.p).compareTo(infoLevel) <= 0) {
                        infoLogger.l(infoLevel, "[init] declare Android Context");
                    }
                }
                // Context is declared as a single definition, then Application is added to that
                // definition's types, so both classes resolve to the same app.
                M5.a_2 contextModule = new M5.a_2(false, false);
                ProviderLambda contextProvider = new ProviderLambda(4, app);
                I5.d_2 options = contextModule.a(false);
                I5.c_2 definitionKind = I5.c_2.Single;
                W4.d_2 contextClass = W4.p_2.a(Context.class);
                O5.a_2 scopeQualifier = contextModule.c;
                I5.b_2 definition = new I5.b_2(scopeQualifier, contextClass, null, contextProvider, definitionKind, options);
                H2.b_2.b(contextModule.f, definition);
                W4.d_2 applicationClass = W4.p_2.a(Application.class);
                definition.f = J4.j_2.L0((Collection) definition.f, applicationClass);
                b1.q_2.o(koin, H1.b_2.K(contextModule));
                ArrayList modules = J4.k_2.q0(new M5.a_2[]{PrimaryModule.module, SecondaryModule.module});
                // At INFO level the modules go to C5.a_2, and the duration and the definition
                // count summed over every scope are logged. Otherwise they are passed to b1.q_2.o,
                // as the context module was.
                if (((F.u_2) koin.r).k(infoLevel)) {
                    double duration = n0_2.G(new C5.a_2(koinApplication, 1, modules));
                    Collection scopeDefinitions = ((HashMap) ((O.d_2) koin.q).c).values();
                    W4.h_2.d(scopeDefinitions, "_scopeDefinitions.values");
                    Iterable scopes = (Iterable) scopeDefinitions;
                    ArrayList sizes = new ArrayList<>(J4.l_2.x0(scopes));
                    for (Q5.c_2 scope : (Iterable<Q5.c_2>) scopes) {
                        // Example: scopes with 3 and 5 definitions log "loaded 8 definitions -
                        // ..." followed by the duration.
                        sizes.add(Integer.valueOf(scope.c.size()));
                    }
                    int total = 0;
                    for (Number number : (ArrayList<Number>) sizes) {
                        total += number.intValue();
                    }
                    F.u_2 infoLogger = (F.u_2) koin.r;
                    String message = "loaded " + total + " definitions - " + duration + " ms";
                    W4.h_2.e(message, "msg");
                    if (((L5.b_2) infoLogger.p).compareTo(infoLevel) <= 0) {
                        infoLogger.l(infoLevel, message);
                    }
                } else {
                    b1.q_2.o(koin, modules);
                }
                return I4.k_2.a;
            }
            case 5: {
                Throwable err = (Throwable) arg;
                H_2 c = (H_2) receiver;
                // Only a real error is forwarded to c.v. The file's path is removed from H_2.y
                // under the H_2.z lock either way.
                if (err != null) {
                    c.v.i(new a0.j_2(err));
                }
                synchronized (H_2.z) {
                    H_2.y.remove(c.c().getAbsolutePath());
                }
                return I4.k_2.a;
            }
            case 6: {
                a5.c_2 match = (a5.c_2) arg;
                W4.h_2.e(match, "it");
                return d5.d_2.n0((CharSequence) receiver, match);
            }
            case 7: {
                Throwable err = (Throwable) arg;
                f5.j_2 c = (f5.j_2) receiver;
                // c.q gets the unit value whether or not err is set; err is never read.
                c.q(I4.k_2.a);
                return I4.k_2.a;
            }
            case 8: {
                Throwable err = (Throwable) arg;
                n5.h_2 c = (n5.h_2) receiver;
                // c.b() runs on every completion, failed or not.
                c.b();
                return I4.k_2.a;
            }
            case 9: {
                String key = (String) arg;
                W4.h_2.e(key, "key");
                q0.u_2 state = (q0.u_2) receiver;
                ArrayList restoredGraphState = state.d;
                Iterable<q0.r> graphBackstack = (Iterable<q0.r>) ((Map) state.h.getValue()).values();
                ArrayList dest = new ArrayList<>();
                for (q0.r backstackStates : graphBackstack) {
                    J4.p_2.y0(backstackStates.b, dest);
                }
                Iterable ormi = (Iterable) (List) state.k.getValue();
                // True only when key is in none of restoredGraphState, the entries of every graph
                // back stack, or the list held by state.k.
                return !J4.j_2.K0(J4.j_2.K0(restoredGraphState, dest), ormi).contains(key);
            }
            case 10: {
                q0.j_2 entry = (q0.j_2) arg;
                W4.h_2.e(entry, "entry");
                s0.k_2 owner = (s0.k_2) receiver;
                return new s0.i(owner, entry);
            }
            default: {
                CellSignalListener listener = (CellSignalListener) receiver;
                SanityCheckResults res = (SanityCheckResults) arg;
                // Registration happens only when fresh sanity results allow SIGNAL_STRENGTH;
                // otherwise this call never registers the listener.
                boolean hasSignalStrength = ((SanityChecker)
                        listener.sanityChecker)
                        .collectSanityResults()
                        .couldUseFeature(AppFeature.SIGNAL_STRENGTH);
                if (hasSignalStrength) {
                    // The flag passed to listen differs from API level 23 on.
                    int flag = Build.VERSION.SDK_INT >= 23 ? 256 : 1024;
                    listener.telephonyManager.listen(listener, flag);
                }
                return I4.k_2.a;
            }
        }
    }
}
