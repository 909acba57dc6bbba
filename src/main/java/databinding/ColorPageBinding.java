package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity;

import palette.ThemeSettings;

/**
 * Binding of the theme picker's settings page (activity_theme_preference_appearance_tab): its
 * scrolling root colorGroup, and the activity and themeSettings variables.
 */
public abstract class ColorPageBinding extends ViewDataBinding {
    public final ViewGroup colorGroup;
    protected ThemePreferenceActivity mActivity;
    protected ThemeSettings mThemeSettings;

    protected ColorPageBinding(Object bindingComponent, View root, int localFieldCount, ViewGroup colorGroup) {
        super(bindingComponent, root, localFieldCount);
        this.colorGroup = colorGroup;
    }

    public abstract void setActivity(ThemePreferenceActivity activity);

    public abstract void setThemeSettings(ThemeSettings themeSettings);
}
