package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout/bottombar layout of the tools module, which binds no views or variables.
 */
public class BottombarBindingImpl extends ViewsOnlyBinding {

    public BottombarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
