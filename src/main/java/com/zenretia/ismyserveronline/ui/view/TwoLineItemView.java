/*
 * Shows a title with an optional second line, both taken from XML attributes. The constructor
 * checks the inflated layout, reads itemTitle and itemDescription, and sends the description
 * through setDescription, so the same hiding rule applies at creation and on later calls.
 */
package com.zenretia.ismyserveronline.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenretia.ismyserveronline.R;

import databinding.TwoLineItemBinding;

public final class TwoLineItemView extends FrameLayout {

    public final TwoLineItemBinding binding;

    public TwoLineItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_two_line_item, this, false);
        addView(root);

        // Lookups run description, icon, title, and missingId tracks the one being checked so the
        // exception names it.
        int missingId = R.id.two_line_item_description;
        TextView descriptionView = (TextView) ViewBindings.findChildViewById(root, R.id.two_line_item_description);
        if (descriptionView != null) {
            missingId = R.id.two_line_item_icon;
            // The icon must exist in the layout but is not kept in the binding, so this class
            // never changes it.
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.two_line_item_icon) != null) {
                missingId = R.id.two_line_item_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.two_line_item_title);
                if (titleView != null) {
                    ConstraintLayout layout = (ConstraintLayout) root;
                    binding = new TwoLineItemBinding(descriptionView, titleView);

                    TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.TwoLineItemView, 0, 0);
                    String title = a.getString(R.styleable.TwoLineItemView_itemTitle);
                    String description = a.getString(R.styleable.TwoLineItemView_itemDescription);
                    a.recycle();

                    binding.title.setText(title);
                    setDescription(description);
                    return;
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final void setDescription(String description) {
        // Null or empty text hides the description line instead of leaving a blank gap; "" sets it
        // to GONE and leaves the old text in place, while "Online" makes it visible and sets that
        // text.
        if (description == null || description.length() == 0) {
            binding.description.setVisibility(View.GONE);
            return;
        }
        binding.description.setVisibility(View.VISIBLE);
        binding.description.setText(description);
    }
}
