package app.serverlist;

import com.zenretia.ismyserveronline.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the "required" error string for a null or empty string and null otherwise, so a
 * non-null result marks the input invalid.
 */
public final class NonEmptyStringValidator extends Lambda implements Function1 {
    public static final NonEmptyStringValidator INSTANCE = new NonEmptyStringValidator(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        String str = (String) value;
        if (str == null || str.length() == 0) {
            return R.string.error_required;
        }
        return null;
    }

    public NonEmptyStringValidator(int arity) {
        super(arity);
    }
}
