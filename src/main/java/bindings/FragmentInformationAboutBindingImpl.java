package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout/fragment_information_about layout of the tools module: its text in slot 1.
 * The layout binds no variables.
 */
public class FragmentInformationAboutBindingImpl extends ViewDataBinding {
    public final TextView text;

    public FragmentInformationAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        text = (TextView) mapBindings(bindingComponent, root, 2, null, null)[1];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
