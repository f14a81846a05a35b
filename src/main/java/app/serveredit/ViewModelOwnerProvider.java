/*
 * When invoked, returns either a fragment's argument Bundle or a ViewModelOwner for view model
 * lookup, chosen by kind. An activity-backed owner shares view models with every fragment of that
 * activity that asks for the same type. A fragment-backed owner keeps them to this fragment and
 * loses them when the fragment's store is cleared. The provider is a no-argument function, so
 * nothing is read or built until a caller invokes it.
 */
package app.serveredit;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;
import util.StringUtils;

/**
 * Lazily supplies, depending on kind, a fragment's arguments or the
 * view-model owner built from the fragment or from its activity.
 */
public final class ViewModelOwnerProvider extends Lambda implements Function0 {

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public ViewModelOwnerProvider(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Chooses the branch of invoke, and the same number always gives the same kind of result.
     */
    public final int kind;
    /**
     * Used for the arguments, for activity lookup or as the owner itself. requireActivity on it
     * throws while the fragment is not attached.
     */
    public final Fragment fragment;

    /**
     * Kinds 0 and 14 return the arguments. Kinds 1, 3, 5, 7, 9, 11, 12 and 15 use the activity.
     * Every other kind uses the fragment itself.
     */
    @Override
    public final Object invoke() {
        // Example: kind 4 returns new ViewModelOwner(fragment, fragment), and kind 5 returns one
        // built from fragment.requireActivity() twice.
        switch (kind){
            case 0: {
                // Missing arguments throw instead of returning null, so callers can cast the
                // result without a null check; the message names the fragment.
                Object value = fragment.getArguments();
                // Only a missing Bundle fails, and an empty Bundle is returned as it is.
                if (value != null) {
                    return value;
                } else {
                    String mes = StringUtils.concat("Fragment ", fragment, " has null arguments");
                    throw new IllegalStateException(mes);
                }}
            case 1: {
                // Store and registry owner both come from the same call, so view models fetched
                // through this owner are tied to the activity rather than to this fragment.
                var activity = fragment.requireActivity();
                // requireActivity is called twice but returns the same attached activity both
                // times.
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            case 2: {
                // The fragment supplies both store and owner here, so view models fetched this way
                // follow this fragment's lifetime.
                var storeOwner = fragment;
                // This branch never calls requireActivity, so it does not throw while the fragment
                // is detached.
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
            // Cases 3 to 11 alternate: odd kinds copy kind 1 and even kinds copy kind 2. Changing
            // one branch does not change its twins.
            case 3: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            case 4: {
                var storeOwner = fragment;
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
            case 5: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            case 6: {
                var storeOwner = fragment;
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
            case 7: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            case 8: {
                var storeOwner = fragment;
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
            case 9: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            case 10: {
                var storeOwner = fragment;
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
            case 11: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            // Kind 12 breaks the alternation of its neighbours and also uses the activity.
            case 12: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            // Kind 13 goes back to a fragment-backed owner after the activity run of 11 and 12.
            case 13: {
                var storeOwner = fragment;
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
            case 14: {
                // Identical to kind 0, including the exception message built with
                // StringUtils.concat.
                Object value = fragment.getArguments();
                if (value != null) {
                    return value;
                } else {
                    String mes = StringUtils.concat("Fragment ", fragment, " has null arguments");
                    throw new IllegalStateException(mes);
                }}
            // Kind 15 is the last activity-backed kind.
            case 15: {
                var activity = fragment.requireActivity();
                var registryOwner = fragment.requireActivity();
                var result = new ViewModelOwner(activity, registryOwner);
                return result;}
            // Kind 16 and above, and any negative kind, land here, so an unknown kind gives a
            // fragment-backed owner instead of failing.
            default: {
                var storeOwner = fragment;
                var result = new ViewModelOwner(storeOwner, storeOwner);
                return result;}
        }
    }
}
