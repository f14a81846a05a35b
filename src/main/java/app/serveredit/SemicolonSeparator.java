/*
 * Supplies a one-argument function that turns any non-null string into a semicolon, shared as two
 * ready-made instances.
 */
package app.serveredit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps any string to {@code ";"}.
 */
public final class SemicolonSeparator extends Lambda implements Function1 {
    /**
     * semicolon and semicolonSecond differ only in kind, and both branches of invoke return ";"
     * alike.
     */
    public final static SemicolonSeparator semicolon = new SemicolonSeparator(1, 0);
    public final static SemicolonSeparator semicolonSecond = new SemicolonSeparator(1, 1);

    public final int kind;

    public SemicolonSeparator(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Object input = value;
        int switchingValue = kind;
        String result = "";
        switch (switchingValue){
            case 0: {
                String p1 = (String)input;
                // A null input throws here, before any result is returned.
                Intrinsics.checkNotNullParameter(p1, "it");
                result = ";";
                return result;}
            default: {
                String p1 = (String)input;
                Intrinsics.checkNotNullParameter(p1, "it");
                result = ";";
                return result;}
        }
    }
}
