/*
 * Finds the main container, preview and preview text views of the theme preference layout by id
 * and passes them to the base binding; themeSettings is only stored and never triggers a rebind.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorvonix.compass.R;

import databinding.ThemePreferenceBinding;
import palette.ThemeSettings;
import themes.BR;

/**
 * Binding of the layout/activity_theme_preference layout of the tools module: its views by id; the
 * themeSettings variable is held for the activity and binds no view.
 */
public class ActivityThemePreferenceBindingImpl extends ThemePreferenceBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the constructor reads
     * slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.preview, 2);
        sViewsWithIds.put(R.id.text_preview, 3);
    }

    public ActivityThemePreferenceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityThemePreferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ViewGroup) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
    }

    @Override
    public void setThemeSettings(ThemeSettings themeSettings) {
        // No observer or rebind, since no view here is bound to the settings.
        mThemeSettings = themeSettings;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.themeSettings) {
            setThemeSettings((ThemeSettings) variable);
            return true;
        }
        return false;
    }
}
