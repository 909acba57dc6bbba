/*
 * Coordinator behavior for a floating action button that adds any LinearLayoutCompat sibling to
 * the views its layout depends on, on top of the dependencies the Material base behavior already
 * reports; the constructor ignores its context and attributes.
 */
package com.lorvonix.compass.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CompassFABBehavior extends FloatingActionButton.Behavior {

    public CompassFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency)
                || dependency instanceof LinearLayoutCompat;
    }
}
