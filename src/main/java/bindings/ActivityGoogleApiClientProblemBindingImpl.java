package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout/activity_google_api_client_problem layout of the tools module, which binds no views or variables.
 */
public class ActivityGoogleApiClientProblemBindingImpl extends ViewsOnlyBinding {

    public ActivityGoogleApiClientProblemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
