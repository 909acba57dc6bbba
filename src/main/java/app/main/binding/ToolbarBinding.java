/*
 * Binding for the toolbar layout that colors the toolbar title from the view state. setViewState
 * registers the state at local field 0, sets bit 1 and requests a rebind. Property changes on the
 * state set bit 1 or 4, and invalidateAll sets bit 8. Whenever any of those bits is set,
 * executeBindings reads the accent color and applies it as the title text color; setMainModel only
 * stores its value.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;
import res.ViewIds;
import theme.ThemeDelegate;

public class ToolbarBinding extends ToolbarContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is located by id at index 2, while the root layout sits at 0 and the
        // toolbar at 1.
        sViewsWithIds.put(ViewIds.recyclerView, 2);
    }

    /**
     * All bits start set. The constructor's call to invalidateAll() narrows them to bit 8.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the view state registered in setViewState.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        // This clears the binding tags that mapBindings used to find these two views.
        contentLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field 0 sets bit 1 and field 145 sets bit 4. Both fall under mask 13 in executeBindings().
     */
    private boolean onChangeViewState(CompassHeadingModel viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            if (fieldId == 145) {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewState((CompassHeadingModel) object, fieldId);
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
        // The value is stored only: no dirty bit or rebind follows, and executeBindings does not
        // read it.
        this.mMainModel = mainModel;
    }

    @Override
    public void setViewState(@Nullable CompassHeadingModel viewState) {
        updateRegistration(0, viewState);
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 1L;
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

        // The view state is read through its ThemeDelegate type, and only its accent color is used
        // here.
        ThemeDelegate themeDelegate = mViewState;
        int accentedColor = 0;
        if ((dirtyFlags & 13L) != 0L && themeDelegate != null) {
            // A null view state leaves accentedColor at 0, and that 0 is still passed to
            // setTitleTextColor below.
            accentedColor = themeDelegate.getAccentColorRes();
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.toolbar.setTitleTextColor(accentedColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of mask 13, so the first pass after construction or after a full
            // invalidate always sets the title color.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

}
