/*
 * Keeps a floating action button above a bottom sheet whose behavior is a
 * BottomSheetBehaviorExtra. CoordinatorLayout first asks layoutDependsOn, which adds such sheets
 * to the usual dependencies. It then calls onDependentViewChanged whenever the sheet moves or
 * resizes. That method turns the sheet's state into a visible sheet height, using the slide offset
 * that BottomSheetBehaviorExtra records for in-between states. It sets that height, less a
 * resource dimension, as the button's bottom margin, with the floor read by the XML constructor.
 */
package com.lorvonix.tools.ui;

import android.content.res.TypedArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.LayoutIds;

public class BSFabBehavior extends FloatingActionButton.Behavior {

    private int minBottomMargin;

    /**
     * minBottomMargin stays 0 when the behavior is built without attributes, so the margin has no
     * floor above zero.
     */
    public BSFabBehavior() {
        super();
    }

    private boolean isAttachedToBottomSheet(View dependency) {
        CoordinatorLayout.LayoutParams lay = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        return lay.getBehavior() instanceof BottomSheetBehaviorExtra;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        boolean result = super.onDependentViewChanged(parent, child, dependency);
        if (!isAttachedToBottomSheet(dependency))
            return result;

        // The check above ensures the sheet's behavior is a BottomSheetBehaviorExtra, so this cast
        // holds.
        BottomSheetBehaviorExtra bb = (BottomSheetBehaviorExtra) BottomSheetBehavior.from(dependency);

        int bottomSheetBottomMargin;
        if (bb.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBottomMargin = dependency.getHeight();
        } else if (bb.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBottomMargin = bb.getPeekHeight();
        } else if (bb.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBottomMargin = 0;
        } else {
            // While dragging or settling the sheet has no fixed height, so the height is
            // interpolated from the offset last recorded by the sheet's callback.
            float slideOffset = bb.getSlideOffset();
            if (slideOffset > 0) { // offset range: 0.0 (peek) to 1.0 (expanded)
                int y1 = bb.getPeekHeight();
                int y2 = dependency.getHeight() - bb.getPeekHeight();
                float x = slideOffset;
                // Example: peek 200, sheet height 800 and offset 0.5 give 600 * 0.5 + 200 = 500
                // px.
                bottomSheetBottomMargin = (int) (y2 * x) + y1;
            } else {    // offset range: -1.0 (hidden) to 0.0 (peek)
                // Example: peek 200 and offset -0.25 give 200 * 0.75 = 150 px; an offset of -1
                // gives 0.
                bottomSheetBottomMargin = (int) (bb.getPeekHeight() * (1 + slideOffset));
            }
        }

        // Example: a sheet height of 500 and a 56 px dimension give 444, unless minBottomMargin is
        // larger. The float dimension is truncated by the cast.
        int margin = Math.max(bottomSheetBottomMargin - (int) (child.getContext().getResources().getDimension(LayoutIds.b)), minBottomMargin);
        ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin = margin;
        // Without a new layout pass the changed margin would not be applied.
        child.requestLayout();
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        boolean result = super.layoutDependsOn(parent, child, dependency);
        return result || isAttachedToBottomSheet(dependency);
    }

    public BSFabBehavior(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);

        int _marginBottom = android.R.attr.layout_marginBottom;
        int _margin = android.R.attr.layout_margin;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, new int[] { _marginBottom, _margin }, 0, 0);
        try {
            // -1 marks layout_marginBottom as absent, so the general layout_margin is used
            // instead, and 0 if neither is set.
            int btm = a.getDimensionPixelSize(0, -1);
            if (btm == -1) {
                btm = a.getDimensionPixelSize(1, 0);
            }
            minBottomMargin = btm;
        } finally {
            a.recycle();
        }
    }
}
