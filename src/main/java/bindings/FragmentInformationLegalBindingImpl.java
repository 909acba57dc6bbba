package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout/fragment_information_legal layout of the tools module: its text in slot 1.
 * The layout binds no variables.
 */
public class FragmentInformationLegalBindingImpl extends ViewsOnlyBinding {
    public final TextView text;

    public FragmentInformationLegalBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        text = (TextView) mapBindings(bindingComponent, root, 2, null, null)[1];
        setRootTag(root);
    }
}
