package injection;

import H2.g_2;

import b1.h_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import m3.b_2;

import n3.d_2;

// Supplies the dependency selected by index.
public final class ComponentProvider implements H4.a_2 {

    public final int index;
    public final h_2 module;

    public ComponentProvider(h_2 module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Indexes 0, 4 and 5 return freshly looked-up singletons and 1 to 3 return fields of the
        // module. Index 6, and any other value, falls to the default.
        switch (this.index) {
            case 0:
                // Calling getClass on the module throws NullPointerException when the module is
                // null, even though this branch never reads it.
                this.module.getClass();
                v3.a_2 appConfig = v3.a_2.e();
                a.a_2.i(appConfig);
                return appConfig;
            case 1:
                g_2 componentContainer = (g_2) this.module.p;
                a.a_2.i(componentContainer);
                return componentContainer;
            case 2:
                d_2 sessionStore = (d_2) this.module.q;
                a.a_2.i(sessionStore);
                return sessionStore;
            case 3:
                b_2 configStore = (b_2) this.module.r;
                a.a_2.i(configStore);
                return configStore;
            case 4:
                this.module.getClass();
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                a.a_2.i(remoteConfigManager);
                return remoteConfigManager;
            case 5:
                this.module.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                a.a_2.i(sessionManager);
                return sessionManager;
            default:
                b_2 secondaryConfigStore = (b_2) this.module.s;
                a.a_2.i(secondaryConfigStore);
                return secondaryConfigStore;
        }
    }
}
