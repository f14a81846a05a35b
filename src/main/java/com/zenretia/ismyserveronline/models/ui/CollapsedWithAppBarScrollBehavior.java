/*
 * CoordinatorLayout behavior that ties a child view to an AppBarLayout and shifts the child
 * vertically while the app bar scrolls.
 */
package com.zenretia.ismyserveronline.models.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class CollapsedWithAppBarScrollBehavior extends CoordinatorLayout.Behavior {
    public CollapsedWithAppBarScrollBehavior() {
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Returning true for an AppBarLayout makes CoordinatorLayout call onDependentViewChanged
        // whenever the app bar moves.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            // Moves the child by the same fraction the app bar has collapsed
            child.offsetTopAndBottom(-((int) (((-appBarLayout.getY()) / appBarLayout.getTotalScrollRange()) * child.getBottom())));
            // true reports to CoordinatorLayout that the child was moved.
            return true;
        }
        return false;
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in a layout
     * XML.
     */
    public CollapsedWithAppBarScrollBehavior(Context context, AttributeSet attrs) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
