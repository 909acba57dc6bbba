/*
 * Drawer screen binding that mostly relays its two variables to the included content and toolbar
 * bindings. Each setter records its value, sets a dirty bit and requests a rebind. executeBindings
 * then passes the main model and view state to both children according to the bits and runs the
 * children's pending bindings in the same pass. The dirty bits are 1 for the toolbar, 2 for the
 * view state, 4 for the drawer content, 8 for the main model and 16 for a full refresh.
 * hasPendingBindings also asks both children.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;
import res.LayoutIds;
import res.ViewIds;

public class DrawerMainBindingImpl extends DrawerMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four slots match the four views mapBindings fills: the root drawer layout at 0, the
        // two included layouts at 1 and 2, and the navigation view at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The included layouts become child bindings stored at indices 1 and 2, which the
        // constructor casts to MainActivityBaseBinding and ToolbarContentBinding.
        sIncludes.setIncludes(0, new String[]{"app_bar_main", "nav_drawer_end"}, new int[]{1, 2}, new int[]{LayoutIds.app_bar_main, LayoutIds.nav_drawer_end});

        sViewsWithIds = new SparseIntArray();
        // The navigation view is located by its id rather than by a binding tag, and it lands at
        // index 3.
        sViewsWithIds.put(ViewIds.navigationView, 3);
    }

    private long mDirtyFlags = -1L;

    public DrawerMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DrawerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, matching the three ids onFieldChange handles.
        super(bindingComponent, root, 3, (MainActivityBaseBinding) bindings[1], (DrawerLayout) bindings[0], (ToolbarContentBinding) bindings[2], (NavigationView) bindings[3]);
        // Each child is marked as contained, so the child's rebind requests run through this
        // binding.
        setContainedBinding(contentMain);
        drawerLayout.setTag(null);
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each change handler sets its own bit. Bits 1 and 4 select no branch in executeBindings() but still mark
     * the binding as pending.
     */
    private boolean onChangeDrawerContent(MainActivityBaseBinding drawerContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeToolbar(ToolbarContentBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewState(CompassHeadingModel viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbar((ToolbarContentBinding) object, fieldId);
            case 1:
                return this.onChangeViewState((CompassHeadingModel) object, fieldId);
            case 2:
                return this.onChangeDrawerContent((MainActivityBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (160 == variableId) {
            this.setViewState((CompassHeadingModel) variable);
        } else if (98 == variableId) {
            this.setMainModel((CompassMainActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setMainModel(@Nullable CompassMainActivity mainModel) {
        this.mMainModel = mainModel;
        synchronized (this) {
            // Bit 8 on its own selects the main-model branch through mask 24.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable CompassHeadingModel viewState) {
        // This registers the new model at local field 1, replacing any earlier registration there.
        // The model's property changes then come back through onFieldChange as bit 2.
        updateRegistration(1, viewState);
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CompassHeadingModel viewState = this.mViewState;
        CompassMainActivity mainModel = this.mMainModel;

        // Mask 24 covers bits 8 and 16, so a new main model or a full refresh passes the model to
        // both children. Mask 18 below does the same for the view state with bits 2 and 16.
        if ((dirtyFlags & 24L) != 0L) {
            this.contentMain.setHandler(mainModel);
            this.toolbarBinding.setMainModel(mainModel);
        }

        if ((dirtyFlags & 18L) != 0L) {
            this.contentMain.setState(viewState);
            this.toolbarBinding.setViewState(viewState);
        }

        // The children's bindings run now, so their views reflect the values just passed in by the
        // time this pass ends.
        ViewDataBinding.executeBindingsOn(this.contentMain);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A child with its own pending work keeps this binding pending even when this binding's
        // own flags are clear.
        if (this.contentMain.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit 16, and each child is reset the same way before requestRebind() runs.
            mDirtyFlags = 0x10L;
        }
        this.contentMain.invalidateAll();
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

}
