/*
 * Supplies a view model for a fragment through Koin's state view model lookup, with kind choosing
 * the view model class. Owner, factory and kind are fixed at construction. Each invoke makes the
 * same getStateViewModel call, which differs only in the class passed.
 */
package app.serveredit;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import static org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt.getStateViewModel;
import static org.koin.androidx.viewmodel.scope.ScopeExtKt.emptyState;
import app.serverlist.ServerListViewModel;
import kotlin.jvm.JvmClassMappingKt;
import app.history.ServerViewModel;
import app.settings.AutoRefreshViewModel;
import app.settings.SettingsViewModel;
import ui.viewmodel.MainViewModel;
import com.zenretia.ismyserveronline.ui.sanity.SanityCheckViewModel;


/**
 * Resolves, for the given fragment, the Koin view model of the class
 * selected by kind.
 */
public final class KoinViewModelProvider extends Lambda implements Function0 {
    /**
     * factory must also implement Function0; the constructor casts it, so any other Lambda throws
     * ClassCastException.
     */
    public KoinViewModelProvider(
            Fragment owner,
            Lambda factory,
            int kind) {
        // Arity zero, matching Function0; invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
        // The cast happens once, here, and invoke then uses only the Function0 view.
        this.factory = (Function0)factory;
    }

    /**
     * Kinds 0, 2, 4, 6, 8, 9, 10 and 12 give MainViewModel, 1 gives ServerEditViewModel, 3
     * ServerListViewModel, 5 AutoRefreshViewModel, 7 SettingsViewModel and 11
     * SanityCheckViewModel; any other value, negatives included, gives ServerViewModel.
     */
    public final int kind;
    /**
     * The fragment whose getStateViewModel extension does the lookup.
     */
    public final Fragment owner;
    /**
     * Handed unchanged to every getStateViewModel call, whichever class kind selects.
     */
    public final Function0 factory;

    @Override
    public final Object invoke() {
        // Each branch turns a Java class into its Kotlin class with getKotlinClass before the
        // lookup.
        switch (kind){
            case 0: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                // The two null arguments and emptyState() are the same in every branch; only
                // vmClass varies.
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 1: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(ServerEditViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 2: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 3: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(ServerListViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 4: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 5: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(AutoRefreshViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 6: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 7: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 8: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 9: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 10: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 11: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(SanityCheckViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            case 12: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(MainViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}
            // Example: kind 13 lands here and resolves ServerViewModel.
            default: {
                var fragment = owner;
                var vmClass = JvmClassMappingKt.getKotlinClass(ServerViewModel.class);
                return getStateViewModel(fragment, null, vmClass, emptyState(), factory, null);}

        }
    }
}
