/*
 * Holds the tab layout and the current view model for the activity_information binding;
 * getViewModel reads the field that a subclass's setViewModel stores and observes.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import info.InformationViewModel;

/** Binding of activity_information: its tab layout, kept on the view model's page. */
public abstract class InformationBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    protected InformationViewModel mViewModel;

    protected InformationBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
    }

    public InformationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the view model in mViewModel, since getViewModel returns that
     * field.
     */
    public abstract void setViewModel(InformationViewModel viewModel);
}
