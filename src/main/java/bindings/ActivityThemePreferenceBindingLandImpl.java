package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-land/activity_theme_preference layout of the tools module: the same views and
 * variable as the portrait layout.
 */
public class ActivityThemePreferenceBindingLandImpl extends ActivityThemePreferenceBindingImpl {

    public ActivityThemePreferenceBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
