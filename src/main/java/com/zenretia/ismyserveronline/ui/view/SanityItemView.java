/*
 * Shows one named check as a label, status icon, description, error line and optional action
 * button, filled from XML attributes at construction. The constructor binds the inflated children,
 * reads the attributes, then calls updateViews, which rebuilds every child from the fields label,
 * description, descriptionSpan, buttonLabel, error and status. Each setter stores its value and
 * calls updateViews again, so these fields decide what is drawn, and a field written directly only
 * shows after the next updateViews call.
 */
package com.zenretia.ismyserveronline.ui.view;

import databinding.SanityItemBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.models.sanity.SanityStatus;

import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Optional;

import kotlin.jvm.functions.Function0;

public final class SanityItemView extends FrameLayout {

    public final SanityItemBinding binding;

    @NonNull
    public final String label;

    @NonNull
    public String description;

    /**
     * When non-null this span is shown instead of description, and no method here sets it back to
     * null, so after setDescriptionSpan any text passed to setDescriptionText is stored but not
     * displayed.
     */
    public Spannable descriptionSpan;

    @NonNull
    public final String buttonLabel;

    /**
     * An empty string means no error, and updateViews then hides the error view.
     */
    @NonNull
    public String error;

    @NonNull
    public SanityStatus status;

    public SanityItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_sanity_item, this, false);
        addView(root);

        // missingId is set before each lookup, so when a lookup returns null it still holds that
        // view's ID and the exception below names it; lookups run in the order button,
        // description, error, icon, label.
        int missingId = R.id.sanity_item_button;
        Button buttonView = (Button) ViewBindings.findChildViewById(root, R.id.sanity_item_button);
        if (buttonView != null) {
            missingId = R.id.sanity_item_description;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(root, R.id.sanity_item_description);
            if (descriptionView != null) {
                missingId = R.id.sanity_item_error;
                TextView errorView = (TextView) ViewBindings.findChildViewById(root, R.id.sanity_item_error);
                if (errorView != null) {
                    missingId = R.id.sanity_item_icon;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.sanity_item_icon);
                    if (iconView != null) {
                        missingId = R.id.sanity_item_label;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(root, R.id.sanity_item_label);
                        if (labelView != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new SanityItemBinding(buttonView, descriptionView, errorView, iconView, labelView);

                            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.SanityItemView, 0, 0);
                            // A missing string attribute becomes an empty string, so label,
                            // description and buttonLabel are never null.
                            label = Optional.ofNullable(a.getString(R.styleable.SanityItemView_sanityLabel)).orElse("");
                            description = Optional.ofNullable(a.getString(R.styleable.SanityItemView_sanityDescription)).orElse("");
                            buttonLabel = Optional.ofNullable(a.getString(R.styleable.SanityItemView_sanityButtonLabel)).orElse("");
                            // The sanityStatus enum value is matched against SanityStatus
                            // ordinals, so 0 selects the first constant; an absent attribute reads
                            // as -1, matches nothing and makes construction throw
                            // NoSuchElementException, so every use in XML must set sanityStatus.
                            int statusIndex = a.getInt(R.styleable.SanityItemView_sanityStatus, -1);
                            SanityStatus matched = null;
                            for (SanityStatus candidate : Arrays.asList(SanityStatus.values())) {
                                if (candidate.ordinal() == statusIndex) {
                                    matched = candidate;
                                    break;
                                }
                            }
                            if (matched == null) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            status = matched;
                            error = "";
                            a.recycle();

                            // First draw, once every field has been assigned.
                            updateViews();
                            return;
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Recomputes every child from the current fields, so it can run any number of times; the label
     * text color and the icon tint both resolve the color resource from status, and the icon
     * drawable comes from status.getIcon.
     */
    public final void updateViews() {
        ((TextView) binding.label).setText(label);
        ((TextView) binding.label)
                .setTextColor(ContextCompat.getColor(getContext(), status.getColor()));

        ((TextView) binding.description)
                .setText(descriptionSpan != null ? descriptionSpan : description);
        TextView sanityItemDescription = (TextView) binding.description;
        // Each setVisibility below takes View.VISIBLE or View.GONE. The
        // description is hidden while the status is OK.
        sanityItemDescription.setVisibility(
                status != SanityStatus.OK ? View.VISIBLE : View.GONE);

        ((TextView) binding.error).setText(error);
        TextView sanityItemError = (TextView) binding.error;
        sanityItemError.setVisibility(
                error.length() > 0 ? View.VISIBLE : View.GONE);

        ((Button) binding.button).setText(buttonLabel);
        Button button = (Button) binding.button;
        // The button only shows for a failing check that has an action bound to it
        button.setVisibility(status != SanityStatus.OK && button.hasOnClickListeners() ? View.VISIBLE : View.GONE);

        ((ImageView) binding.icon).setImageResource(status.getIcon());
        ((ImageView) binding.icon).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), status.getColor())));
    }

    /**
     * Takes a string resource ID and goes through setDescriptionText, so it replaces description
     * but not a span that is already set.
     */
    public final void setDescription(int description) {
        String string = getContext().getString(description);
        setDescriptionText(string);
    }

    public final void setDescriptionSpan(@NonNull Spannable span) {
        descriptionSpan = span;
        updateViews();
    }

    public final void setDescriptionText(@NonNull String desc) {
        description = desc;
        updateViews();
    }

    /**
     * A null resource ID clears the error: setError(null) stores "" and hides the error view,
     * while any other ID is resolved to its string and shown.
     */
    public final void setError(Integer error) {
        String errorString;
        if (error != null) {
            errorString = getContext().getString(error);
        } else {
            errorString = "";
        }
        this.error = errorString;
        updateViews();
    }

    /**
     * Wraps the Kotlin function in a click listener, or removes the listener when given null;
     * updateViews must run afterwards because the button's visibility depends on whether a
     * listener is attached.
     */
    public final void setSanityButtonClickListener(@Nullable Function0 clickAction) {
        if (clickAction != null) {
            Button button = (Button) binding.button;
            button.setOnClickListener(v -> clickAction.invoke());
        } else {
            ((Button) binding.button).setOnClickListener(null);
        }
        updateViews();
    }

    /**
     * Switching to OK hides the description and the button; any other status shows the description
     * and shows the button only when a listener is set.
     */
    public final void setStatus(@NonNull SanityStatus sanityStatus) {
        status = sanityStatus;
        updateViews();
    }
}
