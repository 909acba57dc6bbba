/*
 * Abstract binding base for the toolbar layout, holding the root LinearLayout, the RecyclerView
 * and the Toolbar together with the main model and view state. ToolbarBinding fills these fields
 * from the inflated layout. DrawerMainBindingImpl uses this type for one of its included layouts
 * and calls the two abstract setters from its executeBindings.
 */
package app.main.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;

public abstract class ToolbarContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;
    /**
     * The subclass's setters write these fields; ToolbarBinding reads mViewState in
     * executeBindings and never reads mMainModel.
     */
    @Bindable
    protected CompassMainActivity mMainModel;
    @Bindable
    protected CompassHeadingModel mViewState;

    protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                    LinearLayout contentLayout, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setMainModel(@Nullable CompassMainActivity mainModel);

    public abstract void setViewState(@Nullable CompassHeadingModel viewState);
}
