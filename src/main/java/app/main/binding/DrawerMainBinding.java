/*
 * Abstract binding base for the drawer screen, holding the root DrawerLayout, the NavigationView
 * and two child bindings for included layouts, along with the main model and view state.
 * DrawerMainBindingImpl fills these fields and forwards both variables to contentMain and
 * toolbarBinding.
 */
package app.main.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;

public abstract class DrawerMainBinding extends ViewDataBinding {
    @NonNull
    public final MainActivityBaseBinding contentMain;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ToolbarContentBinding toolbarBinding;
    @NonNull
    public final NavigationView navigationView;

    /**
     * These are set through setMainModel and setViewState, and the implementation reads them in
     * executeBindings rather than in the setters.
     */
    @Bindable
    protected CompassMainActivity mMainModel;
    @Bindable
    protected CompassHeadingModel mViewState;

    protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount, MainActivityBaseBinding contentMain,

                                DrawerLayout drawerLayout, ToolbarContentBinding toolbarBinding, NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        this.drawerLayout = drawerLayout;
        this.toolbarBinding = toolbarBinding;
        this.navigationView = navigationView;
    }

    public abstract void setMainModel(@Nullable CompassMainActivity mainModel);

    public abstract void setViewState(@Nullable CompassHeadingModel viewState);
}
