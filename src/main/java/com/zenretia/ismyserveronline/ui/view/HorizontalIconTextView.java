/*
 * Shows an optional icon beside a line of text, inflated from a layout and bound to its icon and
 * text views. The constructor reads the text, icon resource and colour from XML attributes, then
 * applies them through updateText and updateIcon. Each setter stores its value and reapplies only
 * the views it affects, and setColor reapplies both. The value -1 means no icon for iconResId and
 * no colour for color.
 */
package com.zenretia.ismyserveronline.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenretia.ismyserveronline.R;

import databinding.HorizontalIconTextViewBinding;

public final class HorizontalIconTextView extends LinearLayout {
   public int iconResId = -1;
   public int color = -1;
   public final HorizontalIconTextViewBinding binding;
   public String text;

   public HorizontalIconTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The layout is inflated without attaching and then added, so the layout's root becomes this
      // view's single child.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_horizontal_icon_text, this, false);
      this.addView(view);
      // missingId holds the ID looked up last, so the exception names the first child that could
      // not be found.
      int missingId = R.id.view_icon_text_icon;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, R.id.view_icon_text_icon);
      if (iconView != null) {
         missingId = R.id.view_icon_text_text;
         AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.view_icon_text_text);
         if (textView != null) {
            ConstraintLayout root = (ConstraintLayout)view;
            this.binding = new HorizontalIconTextViewBinding(iconView, textView);
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalIconTextView, 0, 0);
            this.text = typedArray.getString(R.styleable.HorizontalIconTextView_iconTextText);
            this.iconResId = typedArray.getResourceId(R.styleable.HorizontalIconTextView_iconTextIcon, -1);
            // Without the colour attribute, the text view's current colour is used, so the icon is
            // then tinted with that colour unless it equals -1.
            this.color = typedArray.getColor(R.styleable.HorizontalIconTextView_iconTextColor, this.binding.textView.getCurrentTextColor());
            this.updateText();
            this.updateIcon();
            typedArray.recycle();
            return;
         }
      }

      // Reached only when either child view is missing from the inflated layout.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   public final void updateIcon() {
      int iconResId = this.iconResId;
      int color = this.color;
      // With View.GONE, a missing icon takes no space.
      if (iconResId == -1) {
         this.binding.iconView.setVisibility(View.GONE);
      } else {
         this.binding.iconView.setVisibility(View.VISIBLE);
         Drawable drawable = AppCompatResources.getDrawable(this.getContext(), iconResId);
         this.binding.iconView.setImageDrawable(drawable);
         // Tints the drawable the ImageView now holds, which was just set from the resource.
         if (color != -1) {
            this.binding.iconView.getDrawable().setTint(color);
         }
      }
   }

   public final void updateText() {
      int color = this.color;
      this.binding.textView.setText(this.text);
      // With -1 the text keeps whatever colour it already has, including one applied by an earlier
      // setColor.
      if (color != -1) {
         this.binding.textView.setTextColor(color);
      }
   }

   public final String getText() {
      return this.text;
   }

   public final int getIconResId() {
      return this.iconResId;
   }

   public final int getColor() {
      return this.color;
   }

   public final void setText(String value) {
      this.text = value;
      this.updateText();
   }

   public final void setIconResId(int value) {
      this.iconResId = value;
      this.updateIcon();
   }

   public final void setColor(int value) {
      this.color = value;
      // The colour drives both the text colour and the icon tint, so both are refreshed.
      this.updateText();
      this.updateIcon();
   }
}
