/*
 * Abstract binding base for a layout with a frame container and a divider view, holding both views
 * plus the main model and view state as bindable fields. Unlike the other bases in this package it
 * declares no abstract setters; NavDrawerEndBindingImpl adds them.
 */
package app.main.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;

public abstract class NavDrawerEndBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View divider;

    @Bindable
    protected CompassMainActivity mMainModel;
    @Bindable
    protected CompassHeadingModel mViewState;

    protected NavDrawerEndBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer,

                                  View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.divider = divider;
    }
}
