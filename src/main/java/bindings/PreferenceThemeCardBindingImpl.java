/*
 * Draws one theme card. It resolves the theme's style for light or dark, reads colorPrimary from
 * that style for the swatch, sets the label, and checks the card when the theme's key equals the
 * chosen key. Setting either variable, or a change to the settings object, themeKey or
 * lightOrDark, marks the card dirty. Nothing is drawn until both variables are set.
 */
package bindings;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.R;

import palette.ThemeSettings;
import themes.BR;
import themes.ThemeResolver;

/**
 * Binding of the layout/preference_theme_card layout of the tools module: one theme of the colour
 * grid, as a swatch of its primary colour, its name, and a mark when it is the chosen theme.
 */
public class PreferenceThemeCardBindingImpl extends ViewDataBinding {
    private final View swatch;
    private final TextView label;
    private final CompoundButton check;
    private ThemeResolver.Theme mTheme;
    private ThemeSettings mThemeSettings;
    private boolean dirty = true;

    public PreferenceThemeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then swatch, label and check at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PreferenceThemeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: the settings in slot 0. The theme is a plain variable and is not
        // observed.
        super(bindingComponent, root, 1);
        swatch = (View) bindings[1];
        label = (TextView) bindings[2];
        check = (CompoundButton) bindings[3];
        setRootTag(root);
    }

    public void setTheme(ThemeResolver.Theme theme) {
        mTheme = theme;
        invalidateAll();
    }

    public void setThemeSettings(ThemeSettings themeSettings) {
        updateRegistration(0, themeSettings);
        mThemeSettings = themeSettings;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.theme) {
            setTheme((ThemeResolver.Theme) variable);
        } else if (variableId == BR.themeSettings) {
            setThemeSettings((ThemeSettings) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0 || fieldId == BR.themeKey || fieldId == BR.lightOrDark) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (mTheme == null || mThemeSettings == null) {
            return;
        }
        // Only value 2 counts as dark; any other value picks the light variant of the theme.
        boolean dark = mThemeSettings.getLightOrDark() == 2;
        int style = ThemeResolver.get(getRoot().getContext()).getThemeId(mTheme.key, dark);
        // Reads colorPrimary from the theme's own style rather than the current theme, so each
        // card shows its own colour; the array must be recycled afterwards.
        TypedArray values = getRoot().getContext().obtainStyledAttributes(style, new int[]{R.attr.colorPrimary});
        // A style without colorPrimary yields 0, which gives a transparent swatch.
        swatch.setBackgroundColor(values.getColor(0, 0));
        values.recycle();
        label.setText(mTheme.labelRes(getRoot().getContext()));
        check.setChecked(mTheme.key.equals(mThemeSettings.getThemeKey()));
    }
}
