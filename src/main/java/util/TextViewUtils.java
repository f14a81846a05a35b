/*
 * Shows an error message in a TextView and makes the first place where the action label appears
 * inside it tappable. That part becomes a ClickableSpan that invokes the callback. The view then
 * gets a link movement method so that taps reach the span.
 */
package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/** TextView helpers of the app's screens. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Shows message (null clears it) with its action label turned into a link that runs onAction. */
    public static void setErrorWithAction(TextView view, String message, String action, Function0<?> onAction) {
        if (message == null) {
            view.setText(null);
            return;
        }
        SpannableString text = new SpannableString(message);
        // Only the first occurrence is linked; when the label is absent the message is shown as
        // plain text. For example, "Failed. Retry" with action "Retry" gives start 8 and a span
        // over characters 8 to 13.
        int start = message.indexOf(action);
        if (start >= 0) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onAction.invoke();
                }
            }, start, start + action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        // Without LinkMovementMethod the TextView does not send touches to the ClickableSpan, so
        // the action would never run; the null branch returns before reaching it.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
