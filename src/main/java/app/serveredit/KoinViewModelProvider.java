package app.serveredit;

import app.serverlist.ServerListViewModel;

import app.sanity.SanityViewModel;

import app.history.ServerViewModel;

import app.settings.AutoRefreshViewModel;

import app.settings.SettingsViewModel;

import ui.viewmodel.MainViewModel;

import R0.B_2;

/**
 * Resolves, for the given fragment, the Koin view model of the class
 * selected by kind.
 */
public final class KoinViewModelProvider extends W4.i implements V4.a_2 {
    /**
     * factory must also implement V4.a_2; the constructor casts it, so any other W4.i throws
     * ClassCastException.
     */
    public KoinViewModelProvider(
            j0.u_2 owner,
            W4.i factory,
            int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.factory = (V4.a_2)factory;
    }

    public final int kind;
    public final j0.u_2 owner;
    public final V4.a_2 factory;

    @Override
    public final Object a() {
        // MainViewModel serves kinds 0, 2, 4, 6, 8, 9, 10 and 12. Kind 1 is ServerEditViewModel, 3
        // ServerListViewModel, 5 AutoRefreshViewModel, 7 SettingsViewModel and 11 SanityViewModel.
        switch (kind){
            case 0: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                // Only owner, factory and class are given; the other arguments stay null in every
                // kind, so changing one kind's call changes nothing for the others.
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 1: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(ServerEditViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 2: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 3: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(ServerListViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 4: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 5: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(AutoRefreshViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 6: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 7: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(SettingsViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 8: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 9: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 10: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 11: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(SanityViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            case 12: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(MainViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}
            // Kind 13 and any value outside 0 to 12 resolve ServerViewModel, so an unexpected kind
            // never fails here.
            default: {
                j0.u_2 fragment = (j0.u_2)owner;
                W4.d_2 vmClass = W4.p_2.a(ServerViewModel.class);
                return B_2.x(fragment, null,null, factory, vmClass, null);}

        }//end-case-block
    }
}
