package app.serverlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Returns 0 for a null or empty string and null otherwise, so a non-null result marks the input
 * invalid.
 */
public final class NonEmptyStringValidator extends Lambda implements Function1 {
    public static final NonEmptyStringValidator INSTANCE = new NonEmptyStringValidator(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        String str = (String) value;
        if (str == null || str.length() == 0) {
            return 0;
        }
        return null;
    }

    public NonEmptyStringValidator(int i) {
        super(i);
    }
}
