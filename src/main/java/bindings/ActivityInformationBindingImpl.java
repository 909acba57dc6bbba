/*
 * Keeps the tab layout's selected tab on the view model's current page. The view model is observed
 * as field 0. Setting it, or a change of its currentPage, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings clears the bits under the lock and, when a view
 * model exists, selects the tab at that page.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.lorvonix.tools.BR;

import info.InformationViewModel;

/**
 * Binding of the layout/activity_information layout of the tools module: the tab layout in slot 1
 * selects the view model's current page.
 */
public class ActivityInformationBindingImpl extends InformationBinding {
    // 1: viewModel (and its current page), 2: all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the tab layout at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TabLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((InformationViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(InformationViewModel viewModel) {
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && (fieldId == 0 || fieldId == BR.currentPage)) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model, nothing changes and the tab already selected stays.
        if ((dirtyFlags & 3) != 0 && mViewModel != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(mViewModel.getCurrentPage());
            // getTabAt returns null for a page outside the tabs, and such a page leaves the
            // selection as it is; an already selected tab is not selected again.
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }
}
