/*
 * Builds the view of a dialog fragment that reflects purchase state. It inflates a layout and
 * checks that every required child view exists. It then searches the purchase list for three fixed
 * SKUs and shows or hides headers, feature lists and buttons to match. Each SKU lookup takes the
 * first purchase with that SKU and counts it as bought only when its state is PURCHASED. The
 * feature lists are filled by appendFeatureLine, which adds one line per Feature2 value with a
 * tinted icon drawn inline. The binding field is set inside onCreateView, and each later step
 * reads it back from there.
 */
package app.donate;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretia.ismyserveronline.models.billing.SkuState;

import java.util.Iterator;
import java.util.List;

import base.BaseDialogFragment;
import billing.ProductType;
import billing.Purchase2;
import databinding.LoveDialogBinding;
import listeners.ClickListener;
import app.billing.Feature2;
import util.StringUtils;

/**
 * All inputs arrive through the constructor and are final; in the code shown, binding is assigned
 * only in onCreateView.
 */
public final class LoveDialog extends BaseDialogFragment {
    /**
     * Per-class tag computed once by StringUtils.tagFor when the class is initialised.
     */
    public static final String TAG = StringUtils.tagFor(LoveDialog.class);
    /**
     * Null until onCreateView has found all required views. Each read below checks for null and
     * throws an uninitialized-property exception if the field is still unset.
     */
    public LoveDialogBinding binding;
    /**
     * Searched three times in onCreateView, once per SKU. An empty list leaves all three lookups
     * null, so nothing counts as purchased and the subscription falls into the fixed-header
     * branch.
     */
    public final List<Purchase2> purchases;
    public final Function0 listener;
    /**
     * Read only when the subscription is not purchased. False forces the fixed subscription header
     * instead of the branch that depends on the subscription's state.
     */
    public final boolean canBuyPro;
    public final Function1 dismissCallback;

    /**
     * The rate action and the purchase callback are kept as listener and dismissCallback. The
     * purchase list is stored by reference and is only read when the view is created.
     */
    public LoveDialog(List<Purchase2> purchases, Function0 listener, boolean canBuyPro, Function1 dismissCallback) {
        this.purchases = purchases;
        this.listener = listener;
        this.canBuyPro = canBuyPro;
        this.dismissCallback = dismissCallback;
    }

    /**
     * Runs in a fixed order: inflate and bind, decide the three purchased flags, set provisional
     * visibilities, fill both feature lists, then refine the subscription section by the
     * subscription purchase's state. Later steps overwrite earlier visibility and text settings,
     * so the order of these blocks decides what the user finally sees. The method returns the
     * bound root layout, or throws if a required view is missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's current context rather than with the inflater argument,
        // using no parent and no attach, so the inflated root is returned unchanged at the end.
        View view = LayoutInflater.from(currentContext()).inflate(2131427375, null, false);
        LoveDialogBinding created = null;
        // Id of the first required child view that could not be found
        int missingId = 2131231020;
        // Each nested level records the id it is about to look up before the lookup, so on failure
        // missingId holds the exact view that was absent. Views that are checked only for presence
        // and not kept in the binding must still exist.
        if (ViewBindings.findChildViewById(view, 2131231020) != null) {
            missingId = 2131231021;
            TextView coffeeHeaderView = (TextView) ViewBindings.findChildViewById(view, 2131231021);
            if (coffeeHeaderView != null) {
                missingId = 2131231022;
                TextView contentView = (TextView) ViewBindings.findChildViewById(view, 2131231022);
                if (contentView != null) {
                    missingId = 2131231023;
                    TextView earlyContentView = (TextView) ViewBindings.findChildViewById(view, 2131231023);
                    if (earlyContentView != null) {
                        missingId = 2131231024;
                        Button manageSubscriptionButton = (Button) ViewBindings.findChildViewById(view, 2131231024);
                        if (manageSubscriptionButton != null) {
                            missingId = 2131231025;
                            TextView proButtonView = (TextView) ViewBindings.findChildViewById(view, 2131231025);
                            if (proButtonView != null) {
                                missingId = 2131231026;
                                TextView proHeaderView = (TextView) ViewBindings.findChildViewById(view, 2131231026);
                                if (proHeaderView != null) {
                                    missingId = 2131231027;
                                    if (ViewBindings.findChildViewById(view, 2131231027) != null) {
                                        missingId = 2131231028;
                                        TextView proSubHeaderView = (TextView) ViewBindings.findChildViewById(view, 2131231028);
                                        if (proSubHeaderView != null) {
                                            missingId = 2131231029;
                                            if (ViewBindings.findChildViewById(view, 2131231029) != null) {
                                                missingId = 2131231030;
                                                TextView dialogActionView = (TextView) ViewBindings.findChildViewById(view, 2131231030);
                                                if (dialogActionView != null) {
                                                    missingId = 2131231031;
                                                    if (ViewBindings.findChildViewById(view, 2131231031) != null) {
                                                        // Reached only when all twelve lookups succeed. The
                                                        // root is cast to LinearLayout, so a layout with a
                                                        // different root type fails here with a
                                                        // ClassCastException.
                                                        created = new LoveDialogBinding((LinearLayout) view, coffeeHeaderView, contentView,
                                                                earlyContentView, manageSubscriptionButton, proButtonView, proHeaderView,
                                                                proSubHeaderView, dialogActionView);
                                                        this.binding = created;
                                                        // The click handler gets the fixed value 2 and this
                                                        // fragment, and it is attached only on this
                                                        // successful path.
                                                        dialogActionView.setOnClickListener(new ClickListener(2, this));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the view with id 2131231024 is absent, missingId was set to 2131231024 just
        // before that lookup, and the exception message names that resource.
        if (created == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        boolean coffeePurchased = false;
        Purchase2 coffeePurchase;
        // Linear search that stops at the first purchase carrying the coffee SKU. Later entries
        // with the same SKU are never examined.
        Iterator<Purchase2> iterator2 = this.purchases.iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                coffeePurchase = null;
                break;
            }
            coffeePurchase = iterator2.next();
            if (Intrinsics.areEqual(coffeePurchase.sku, "com.zenretia.coffee")) {
                break;
            }
        }
        // A missing purchase maps to a null state, which never equals PURCHASED, so the flag stays
        // false.
        if ((coffeePurchase == null ? null : coffeePurchase.state) == SkuState.PURCHASED) {
            coffeePurchased = true;
        }
        LoveDialogBinding bind2 = this.binding;
        // binding was assigned just above on the only path that gets here, so this guard and the
        // identical guards further down do not throw.
        if (bind2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView loveDialogCoffeeHeader = (TextView) bind2.loveDialogCoffeeHeader;
        Intrinsics.checkNotNullExpressionValue(loveDialogCoffeeHeader, "loveDialogCoffeeHeader");
        // 0 and 8 are View.VISIBLE and View.GONE.
        loveDialogCoffeeHeader.setVisibility(coffeePurchased ? 0 : 8);
        if (coffeePurchased) {
            LoveDialogBinding bind3 = this.binding;
            if (bind3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) bind3.loveDialogProHeader).setText(2131886570);
        }
        boolean proPurchased = false;
        Purchase2 proPurchase;
        // Same first-match search, this time for the pro SKU.
        Iterator<Purchase2> iterator4 = this.purchases.iterator();
        while (true) {
            if (!iterator4.hasNext()) {
                proPurchase = null;
                break;
            }
            proPurchase = iterator4.next();
            if (Intrinsics.areEqual(proPurchase.sku, "com.zenretia.ismyserveronline.pro")) {
                break;
            }
        }
        if ((proPurchase == null ? null : proPurchase.state) == SkuState.PURCHASED) {
            proPurchased = true;
        }
        if (proPurchased) {
            LoveDialogBinding bind4 = this.binding;
            if (bind4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) bind4.loveDialogProHeader).setText(2131886569);
        }
        Purchase2 proSubPurchase;
        // Unlike the other two lookups, the matched subscription purchase is kept after the
        // search, because its presence and state drive the button section below.
        Iterator<Purchase2> iterator6 = this.purchases.iterator();
        while (true) {
            if (!iterator6.hasNext()) {
                proSubPurchase = null;
                break;
            }
            proSubPurchase = iterator6.next();
            if (Intrinsics.areEqual(proSubPurchase.sku, "com.zenretia.ismyserveronline.prosub")) {
                break;
            }
        }
        boolean proSubPurchased = (proSubPurchase == null ? null : proSubPurchase.state) == SkuState.PURCHASED;
        LoveDialogBinding bind5 = this.binding;
        if (bind5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button loveDialogManageSubscriptionButton = (Button) bind5.loveDialogManageSubscriptionButton;
        Intrinsics.checkNotNullExpressionValue(loveDialogManageSubscriptionButton, "loveDialogManageSubscriptionButton");
        // Provisional. When the subscription is not purchased, the state switch further down can
        // show the manage button again.
        loveDialogManageSubscriptionButton.setVisibility(proSubPurchased ? 0 : 8);
        LoveDialogBinding bind6 = this.binding;
        if (bind6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) bind6.loveDialogManageSubscriptionButton).setOnClickListener(new SubscriptionClickListener(proSubPurchase, this));
        LoveDialogBinding bind7 = this.binding;
        if (bind7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView loveDialogEarlyContent = (TextView) bind7.loveDialogEarlyContent;
        Intrinsics.checkNotNullExpressionValue(loveDialogEarlyContent, "loveDialogEarlyContent");
        // Hidden when neither coffee nor pro is bought, or when the subscription is; && binds
        // tighter than ||. Example: coffee bought and no subscription gives (false && true) ||
        // false = false, so the early list is shown.
        loveDialogEarlyContent.setVisibility(!coffeePurchased && !proPurchased || proSubPurchased ? 8 : 0);
        LoveDialogBinding bind8 = this.binding;
        if (bind8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView loveDialogProHeader = (TextView) bind8.loveDialogProHeader;
        Intrinsics.checkNotNullExpressionValue(loveDialogProHeader, "loveDialogProHeader");
        // Uses the same condition as the early content, so the pro header and the early list are
        // shown or hidden together.
        loveDialogProHeader.setVisibility(!coffeePurchased && !proPurchased || proSubPurchased ? 8 : 0);
        LoveDialogBinding bind9 = this.binding;
        if (bind9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView loveDialogProSubHeader = (TextView) bind9.loveDialogProSubHeader;
        Intrinsics.checkNotNullExpressionValue(loveDialogProSubHeader, "loveDialogProSubHeader");
        // Provisional in the same way as the manage button; the not-purchased branch below may
        // show the sub header again with new text.
        loveDialogProSubHeader.setVisibility(proSubPurchased ? 0 : 8);
        LoveDialogBinding bind10 = this.binding;
        if (bind10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The early list contains only the non-pro features, in Feature2 declaration order.
        for (Feature2 feature2 : Feature2.values()) {
            if (!feature2.isProFeature()) {
                appendFeatureLine(feature2, spannableStringBuilder);
            }
        }
        ((TextView) bind10.loveDialogEarlyContent).setText(spannableStringBuilder);
        LoveDialogBinding bind11 = this.binding;
        if (bind11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        for (Feature2 feature2 : Feature2.values()) {
            // When the early list is hidden, the main content lists every feature. Otherwise it
            // lists only the pro features, which together with the visible early list covers each
            // feature exactly once.
            if (!coffeePurchased && !proPurchased || proSubPurchased) {
                appendFeatureLine(feature2, spannableStringBuilder2);
            } else if (feature2.isProFeature()) {
                appendFeatureLine(feature2, spannableStringBuilder2);
            }
        }
        ((TextView) bind11.loveDialogContent).setText(spannableStringBuilder2);
        LoveDialogBinding bind12 = this.binding;
        if (bind12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView loveDialogProButton = (TextView) bind12.loveDialogProButton;
        Intrinsics.checkNotNullExpressionValue(loveDialogProButton, "loveDialogProButton");
        // The pro button starts hidden; only the MAY_PURCHASE case below shows it.
        loveDialogProButton.setVisibility(8);
        // Nothing below runs when the subscription is bought, so the visibilities set above stay
        // as they are.
        if (!proSubPurchased) {
            // If no subscription purchase matched, or canBuyPro is false, the sub header is shown
            // with a fixed text. The manage button stays hidden from the earlier step, because
            // proSubPurchased is false here.
            if (proSubPurchase == null || !this.canBuyPro) {
                LoveDialogBinding bind13 = this.binding;
                if (bind13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView loveDialogProSubHeader2 = (TextView) bind13.loveDialogProSubHeader;
                Intrinsics.checkNotNullExpressionValue(loveDialogProSubHeader2, "loveDialogProSubHeader");
                loveDialogProSubHeader2.setVisibility(0);
                LoveDialogBinding bind14 = this.binding;
                if (bind14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) bind14.loveDialogProSubHeader).setText(2131886572);
            } else {
                // Here proSubPurchase is non-null and its state is not PURCHASED.
                switch (proSubPurchase.state) {
                    // Purchasable state: the sub header and manage button are hidden, and the pro
                    // button is shown with a label formatted from the matching product type.
                    case MAY_PURCHASE: {
                        LoveDialogBinding bind21 = this.binding;
                        if (bind21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView loveDialogProSubHeader5 = (TextView) bind21.loveDialogProSubHeader;
                        Intrinsics.checkNotNullExpressionValue(loveDialogProSubHeader5, "loveDialogProSubHeader");
                        loveDialogProSubHeader5.setVisibility(8);
                        LoveDialogBinding bind22 = this.binding;
                        if (bind22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Button loveDialogManageSubscriptionButton4 = (Button) bind22.loveDialogManageSubscriptionButton;
                        Intrinsics.checkNotNullExpressionValue(loveDialogManageSubscriptionButton4, "loveDialogManageSubscriptionButton");
                        loveDialogManageSubscriptionButton4.setVisibility(8);
                        LoveDialogBinding bind23 = this.binding;
                        if (bind23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView loveDialogProButton2 = (TextView) bind23.loveDialogProButton;
                        Intrinsics.checkNotNullExpressionValue(loveDialogProButton2, "loveDialogProButton");
                        loveDialogProButton2.setVisibility(0);
                        LoveDialogBinding bind24 = this.binding;
                        if (bind24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Scans every ProductType value in order for one whose SKU equals the
                        // purchase's SKU. If none matches, productType stays null.
                        ProductType[] productTypeValues = ProductType.values();
                        int length = productTypeValues.length;
                        int i = 0;
                        ProductType productType;
                        while (true) {
                            if (i >= length) {
                                productType = null;
                                break;
                            }
                            productType = productTypeValues[i];
                            if (productType.getSku().equals(proSubPurchase.sku)) {
                                break;
                            }
                            i++;
                        }
                        String str = proSubPurchase.name;
                        String productSubInfos;
                        if (productType != null) {
                            // The product's format string receives the text of its name resource
                            // and the purchase name, in that order.
                            productSubInfos = formatString(productType.formatRes(), resString(productType.nameRes()), str);
                            Intrinsics.checkNotNullExpressionValue(productSubInfos, "getString(...)");
                        } else {
                            // Without a matching product type, fixed format and name resources are
                            // used, and the purchase name is still passed as the second argument.
                            productSubInfos = formatString(2131886147, resString(2131886130), str);
                            Intrinsics.checkNotNull(productSubInfos);
                        }
                        ((TextView) bind24.loveDialogProButton).setText(productSubInfos);
                        LoveDialogBinding bind25 = this.binding;
                        if (bind25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) bind25.loveDialogProButton).setOnClickListener(new SubscriptionClickListener(this, proSubPurchase));
                        break;
                    }
                    // Pending state: shows the sub header with its own text and shows the manage
                    // button.
                    case PENDING: {
                        LoveDialogBinding bind15 = this.binding;
                        if (bind15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView loveDialogProSubHeader3 = (TextView) bind15.loveDialogProSubHeader;
                        Intrinsics.checkNotNullExpressionValue(loveDialogProSubHeader3, "loveDialogProSubHeader");
                        loveDialogProSubHeader3.setVisibility(0);
                        LoveDialogBinding bind16 = this.binding;
                        if (bind16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) bind16.loveDialogProSubHeader).setText(2131886568);
                        LoveDialogBinding bind17 = this.binding;
                        if (bind17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Button loveDialogManageSubscriptionButton2 = (Button) bind17.loveDialogManageSubscriptionButton;
                        Intrinsics.checkNotNullExpressionValue(loveDialogManageSubscriptionButton2, "loveDialogManageSubscriptionButton");
                        loveDialogManageSubscriptionButton2.setVisibility(0);
                        break;
                    }
                    // Any other state uses the same header text resource as the case with no
                    // purchase or canBuyPro false, and it also shows the manage button.
                    default: {
                        LoveDialogBinding bind18 = this.binding;
                        if (bind18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView loveDialogProSubHeader4 = (TextView) bind18.loveDialogProSubHeader;
                        Intrinsics.checkNotNullExpressionValue(loveDialogProSubHeader4, "loveDialogProSubHeader");
                        loveDialogProSubHeader4.setVisibility(0);
                        LoveDialogBinding bind19 = this.binding;
                        if (bind19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) bind19.loveDialogProSubHeader).setText(2131886572);
                        LoveDialogBinding bind20 = this.binding;
                        if (bind20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Button loveDialogManageSubscriptionButton3 = (Button) bind20.loveDialogManageSubscriptionButton;
                        Intrinsics.checkNotNullExpressionValue(loveDialogManageSubscriptionButton3, "loveDialogManageSubscriptionButton");
                        loveDialogManageSubscriptionButton3.setVisibility(0);
                        break;
                    }
                }
            }
        }
        LoveDialogBinding bind37 = this.binding;
        if (bind37 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The root of the binding is the inflated view itself, returned as the fragment's content.
        LinearLayout root = (LinearLayout) bind37.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Appends one line per call: a dash, the feature icon drawn over the placeholder, the feature
     * label, then a newline. The icon comes from the feature's drawable resource, is sized to 52
     * by 52 pixels and is tinted with one fixed color resource. If the drawable cannot be loaded,
     * the method throws IllegalArgumentException before the builder is touched, so no partial line
     * is appended.
     */
    public final void appendFeatureLine(Feature2 feature2, SpannableStringBuilder spannableStringBuilder) {
        // The '@' at index 5 is replaced by the feature icon
        SpannableString spannableString = new SpannableString(StringUtils.concat(" -   @  ", resString(feature2.labelRes())));
        Drawable load = AppCompatResources.getDrawable(appContext(), feature2.iconRes());
        if (load != null) {
            // ImageSpan sizes itself from the drawable's bounds, so these fixed bounds set the
            // icon size whatever the text size is.
            load.setBounds(0, 0, 52, 52);
            load.setTint(ContextCompat.getColor(appContext(), 2131034182));
        } else {
            load = null;
        }
        if (load == null) {
            // Reached when AppCompatResources returns null for the feature's icon resource.
            throw new IllegalArgumentException("Required value was null.");
        }
        // The span covers only index 5 to 6, the single placeholder character. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not join the span.
        spannableString.setSpan(new ImageSpan(load), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder is appended in place, so repeated calls build the list line by line in the
        // order the caller iterates.
        SpannableStringBuilder appended = spannableStringBuilder.append((CharSequence) spannableString);
        Intrinsics.checkNotNullExpressionValue(appended, "append(value)");
        // Every line ends with a newline, including the last, so a non-empty list always ends with
        // a line break; with no matching features the builder stays empty.
        Intrinsics.checkNotNullExpressionValue(appended.append('\n'), "append('\\n')");
    }
}
