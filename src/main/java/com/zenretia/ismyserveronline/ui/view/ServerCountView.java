/*
 * Shows a server-status icon next to a number, both optionally set from XML attributes. The
 * constructor binds the icon and count views, picks the icon from the serverStatus attribute and
 * passes the serverCount attribute through setCount, which also handles later updates.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenretia.ismyserveronline.R;

import databinding.ServerCountBinding;

import java.util.Arrays;

import app.server.ServerStatus;

public final class ServerCountView extends FrameLayout {

    public final ServerCountBinding binding;

    public ServerCountView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_server_count, this, false);
        addView(root);
        // missingId holds the ID of the view being looked up, icon before count, so the exception
        // below names the first missing one.
        int missingId = R.id.server_count_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.server_count_icon);
        if (iconView != null) {
            missingId = R.id.server_count_value;
            TextView countView = (TextView) ViewBindings.findChildViewById(root, R.id.server_count_value);
            if (countView != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                binding = new ServerCountBinding(iconView, countView);
                TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.ServerCountView, 0, 0);
                // serverStatus is matched against ServerStatus ordinals; when the attribute is
                // absent the default -1 matches nothing, and the icon keeps whatever the layout
                // gives it instead of failing.
                int statusIndex = a.getInt(R.styleable.ServerCountView_serverStatus, -1);
                ServerStatus status = null;
                for (ServerStatus candidate : Arrays.asList(ServerStatus.values())) {
                    if (candidate.ordinal() == statusIndex) {
                        status = candidate;
                        break;
                    }
                }
                if (status != null) {
                    binding.icon.setImageResource(status.getIconRes());
                }
                // An absent serverCount reads as -1, which setCount shows as the placeholder.
                setCount(Integer.valueOf(a.getInt(R.styleable.ServerCountView_serverCount, -1)));
                a.recycle();
                return;
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Null or negative counts show the empty_value string, so -1 gives the placeholder while 0
     * shows "0" and 42 shows "42".
     */
    public final void setCount(@Nullable Integer count) {
        if (count != null && count.intValue() >= 0) {
            TextView countView = binding.count;
            countView.setText(count.toString());
        } else {
            TextView countView = binding.count;
            String placeholder = getContext().getString(R.string.empty_value);
            countView.setText(placeholder);
        }
    }
}
