package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout/fragment_information_about layout of the tools module: its text in slot 1.
 * The layout binds no variables.
 */
public class FragmentInformationAboutBindingImpl extends ViewsOnlyBinding {
    public final TextView text;

    public FragmentInformationAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        text = (TextView) mapBindings(bindingComponent, root, 2, null, null)[1];
        setRootTag(root);
    }
}
