package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bindings.ViewsOnlyBinding;
import palette.ThemeSettings;

/**
 * Binding of the theme picker's layout (activity_theme_preference): the container the colour
 * grid or tabs go into, the preview frame with its overlay text, and the themeSettings variable.
 */
public abstract class ThemePreferenceBinding extends ViewsOnlyBinding {
    public final ViewGroup mainContainer;
    public final RelativeLayout preview;
    public final TextView textPreview;
    protected ThemeSettings mThemeSettings;

    protected ThemePreferenceBinding(DataBindingComponent bindingComponent, View root,
                                     ViewGroup mainContainer, RelativeLayout preview, TextView textPreview) {
        super(bindingComponent, root);
        this.mainContainer = mainContainer;
        this.preview = preview;
        this.textPreview = textPreview;
    }

    public ThemeSettings getThemeSettings() {
        return mThemeSettings;
    }

    public abstract void setThemeSettings(ThemeSettings themeSettings);
}
