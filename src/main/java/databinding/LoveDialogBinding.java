/*
 * Holds the views of the love dialog so the dialog code can fill its texts and wire its actions.
 * Every field is final and set once by the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LoveDialogBinding {
    public final LinearLayout root;
    public final TextView loveDialogCoffeeHeader;
    public final TextView loveDialogContent;
    public final TextView loveDialogEarlyContent;
    public final Button loveDialogManageSubscriptionButton;
    /**
     * A TextView rather than a Button, so only TextView methods apply to it.
     */
    public final TextView loveDialogProButton;
    public final TextView loveDialogProHeader;
    public final TextView loveDialogProSubHeader;
    public final TextView loveDialogStoreAction;

    /**
     * Parameter names drop the loveDialog prefix that the fields carry, and each one lands in the
     * field with the matching suffix. Seven of the eight non-root parameters are TextView, so a
     * call that swaps two of them still compiles.
     */
    public LoveDialogBinding(LinearLayout root, TextView coffeeHeader, TextView content, TextView earlyContent, Button manageSubscriptionButton,
                             TextView proButton, TextView proHeader, TextView proSubHeader, TextView storeAction) {
        this.root = root;
        this.loveDialogCoffeeHeader = coffeeHeader;
        this.loveDialogContent = content;
        this.loveDialogEarlyContent = earlyContent;
        this.loveDialogManageSubscriptionButton = manageSubscriptionButton;
        this.loveDialogProButton = proButton;
        this.loveDialogProHeader = proHeader;
        this.loveDialogProSubHeader = proSubHeader;
        this.loveDialogStoreAction = storeAction;
    }
}
