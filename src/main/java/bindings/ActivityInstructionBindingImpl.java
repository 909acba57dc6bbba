package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout/activity_instruction layout of the tools module, which binds no views or variables.
 */
public class ActivityInstructionBindingImpl extends ViewsOnlyBinding {

    public ActivityInstructionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
