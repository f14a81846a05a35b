/*
 * Shows an optional icon with text, whose icon, tint, icon size and text color come from XML
 * attributes or setters. The fields text, iconResId, color and iconSize hold the state: updateText
 * applies the text and color, updateIcon applies the drawable, size and tint, and each setter
 * stores its value and reruns the updaters that read it. The value -1 marks an unset resource ID,
 * size or color throughout.
 */
package com.zenretia.ismyserveronline.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenretia.ismyserveronline.R;

import databinding.HorizontalIconTextViewBinding;

public final class VerticalIconTextView extends LinearLayout {

    public final HorizontalIconTextViewBinding binding;

    @Nullable
    public String text;

    /**
     * -1 hides the icon view.
     */
    @DrawableRes
    public int iconResId = -1;
    /**
     * Starts as -1, but the constructor defaults it to the text view's current color when
     * iconTextColor is missing, so after construction it holds that color and the icon gets tinted
     * with it unless the value equals -1.
     */
    public int color = -1;
    /**
     * Pixel size used for both width and height of the icon; -1 keeps the layout's own size.
     */
    public int iconSize = -1;

    public VerticalIconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_vertical_icon_text, this, false);
        addView(root);

        // missingId holds the ID being looked up, icon then text, so the exception names the
        // missing view.
        int missingId = R.id.view_icon_text_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.view_icon_text_icon);
        if (iconView != null) {
            missingId = R.id.view_icon_text_text;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.view_icon_text_text);
            if (textView != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                binding = new HorizontalIconTextViewBinding(iconView, textView);

                TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.VerticalIconTextView, 0, 0);
                text = a.getString(R.styleable.VerticalIconTextView_iconTextText);
                iconResId = a.getResourceId(R.styleable.VerticalIconTextView_iconTextIcon, -1);
                color = a.getColor(R.styleable.VerticalIconTextView_iconTextColor, binding.textView.getCurrentTextColor());
                iconSize = a.getDimensionPixelSize(R.styleable.VerticalIconTextView_iconTextIconSize, -1);
                // Both updaters run only after all four fields are read, because updateIcon reads
                // color and iconSize as well as iconResId.
                updateText();
                updateIcon();
                a.recycle();
                return;
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final int getColor() {
        return color;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final int getIconSize() {
        return iconSize;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    /**
     * A -1 ID hides the icon and returns early, so size and tint are not applied; otherwise the
     * drawable is loaded and shown, resized when the size is not -1 (48 sets both width and height
     * to 48 px), and tinted when the color is not -1.
     */
    public final void updateIcon() {
        int size = iconSize;
        @DrawableRes
        int id = iconResId;
        int tintColor = color;

        if (id == -1) {
            binding.iconView.setVisibility(View.GONE);
            return;
        }

        binding.iconView.setVisibility(View.VISIBLE);
        Drawable drawable = AppCompatResources.getDrawable(getContext(), id);
        binding.iconView.setImageDrawable(drawable);

        if (size != -1) {
            ViewGroup.LayoutParams layoutParams = binding.iconView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            binding.iconView.setLayoutParams(layoutParams);
        }

        // The tint goes on the drawable the view now holds, set just above, so it affects the
        // newly loaded drawable.
        if (tintColor != -1) {
            binding.iconView.getDrawable().setTint(tintColor);
        }
    }

    public final void updateText() {
        int color = this.color;
        binding.textView.setText(text);
        // A -1 color leaves the text view's current color unchanged.
        if (color != -1) {
            binding.textView.setTextColor(color);
        }
    }

    /**
     * The color applies to both text and icon, so both updaters run.
     */
    public final void setColor(int i) {
        this.color = i;
        updateText();
        updateIcon();
    }

    public final void setIconResId(int i) {
        this.iconResId = i;
        updateIcon();
    }

    public final void setIconSize(int i) {
        this.iconSize = i;
        updateIcon();
    }

    public final void setText(@Nullable String str) {
        this.text = str;
        updateText();
    }
}
