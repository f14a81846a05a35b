package app.serveredit;

import com.google.protobuf.I_2;

/**
 * Lazily supplies, depending on kind, a fragment's arguments or the
 * view-model owner built from the fragment or from its activity.
 */
public final class FragmentArgsProvider extends W4.i implements V4.a_2 {

    public FragmentArgsProvider(int kind, j0.u_2 fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final int kind;
    public final j0.u_2 fragment;

    /**
     * Kinds 0 and 14 return the arguments. Kinds 1, 3, 5, 7, 9, 11, 12 and 15 use the activity.
     * Every other kind uses the fragment itself.
     */
    @Override
    public final Object a() {
        switch (kind){
            case 0: {
                // Missing arguments throw instead of returning null, so callers can cast the
                // result without a null check; the message names the fragment.
                Object value = (Object)fragment.u;
                if (value != null) {
                    return value;
                } else {
                    String mes = I_2.f("Fragment ", fragment, " has null arguments");
                    throw new IllegalStateException(mes);
                }}
            case 1: {
                // Store and registry owner both come from the same call, so view models fetched
                // through this owner are tied to the activity rather than to this fragment.
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            case 2: {
                // The fragment supplies both store and owner here, so view models fetched this way
                // follow this fragment's lifetime.
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
            case 3: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            case 4: {
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
            case 5: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            case 6: {
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
            case 7: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            case 8: {
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
            case 9: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            case 10: {
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
            case 11: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            // Kind 12 breaks the alternation of its neighbours and also uses the activity.
            case 12: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            case 13: {
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
            case 14: {
                Object value = (Object)fragment.u;
                if (value != null) {
                    return value;
                } else {
                    String mes = I_2.f("Fragment ", fragment, " has null arguments");
                    throw new IllegalStateException(mes);
                }}
            case 15: {
                c.k_2 activity = fragment.N();
                h.i registryOwner = fragment.N();
                z5.a_2 result = new z5.a_2(activity.d(), registryOwner);
                return result;}
            // Kind 16 and above, and any negative kind, land here, so an unknown kind gives a
            // fragment-backed owner instead of failing.
            default: {
                j0.u_2 storeOwner = (j0.u_2)fragment;
                z5.a_2 result = new z5.a_2(storeOwner.d(), storeOwner);
                return result;}
        }//end-case-block
    }
}
