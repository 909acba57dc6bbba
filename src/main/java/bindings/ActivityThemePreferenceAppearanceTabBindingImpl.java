/*
 * Shows the theme settings' light-or-dark choice, its window background choice and its
 * swap-colours switch, and passes the user's changes to the activity. executeBindings hides any
 * button whose bit is clear in the option mask, hides a whole group with its title when the mask
 * is 0, and checks the button matching the current value. While it runs, the binding flag is set,
 * so the listeners ignore its own setChecked calls. One dirty boolean stands in for bit flags, as
 * every pass rewrites every view.
 */
package bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;

import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity;

import databinding.ColorPageBinding;
import palette.ThemeSettings;
import themes.BR;

/**
 * Binding of the layout/activity_theme_preference_appearance_tab layout of the tools module: the
 * light/dark buttons (values 0 to 2), the window background buttons (0 to 3) and the swap-colours
 * switch show the options themeSettings offers and its current values; a button the user checks
 * goes to the activity's persisting setter.
 */
public class ActivityThemePreferenceAppearanceTabBindingImpl extends ColorPageBinding {
    private final View lightOrDarkTitle;
    private final View lightOrDarkGroup;
    /**
     * Index i in each array is the settings value that button stands for: light-or-dark 0 to 2,
     * window background 0 to 3.
     */
    private final CompoundButton[] lightOrDarkButtons = new CompoundButton[3];
    private final View windowBackgroundTitle;
    private final View windowBackgroundGroup;
    private final CompoundButton[] windowBackgroundButtons = new CompoundButton[4];
    private final CompoundButton swapColorsSwitch;
    /**
     * Starts true, so hasPendingBindings reports work until the first pass fills the views.
     */
    private boolean dirty = true;
    /**
     * True only during executeBindings; the listeners check it so that setting a button in code
     * does not write back through the activity.
     */
    private boolean binding;

    public ActivityThemePreferenceAppearanceTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root ViewGroup at 0; light-or-dark title and group at 1 and 2, with
        // buttons at 3 to 5; window background title and group at 6 and 7, with buttons at 8 to
        // 11; and the switch at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private ActivityThemePreferenceAppearanceTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ViewGroup) bindings[0]);
        lightOrDarkTitle = (View) bindings[1];
        lightOrDarkGroup = (View) bindings[2];
        windowBackgroundTitle = (View) bindings[6];
        windowBackgroundGroup = (View) bindings[7];
        swapColorsSwitch = (CompoundButton) bindings[12];
        for (int i = 0; i < 3; i++) {
            // Copied into an effectively final local, so each lambda captures its own index.
            final int value = i;
            lightOrDarkButtons[i] = (CompoundButton) bindings[3 + i];
            lightOrDarkButtons[i].setOnCheckedChangeListener((button, checked) -> {
                // mActivity is read when the event fires, so setActivity may come after
                // construction; until then, user changes are dropped.
                if (!binding && mActivity != null) {
                    // Called on unchecking as well as checking, with checked telling which.
                    mActivity.setLightOrDarkAndPersist(checked, value);
                }
            });
        }
        for (int i = 0; i < 4; i++) {
            final int value = i;
            windowBackgroundButtons[i] = (CompoundButton) bindings[8 + i];
            windowBackgroundButtons[i].setOnCheckedChangeListener((button, checked) -> {
                if (!binding && mActivity != null) {
                    mActivity.setWindowBackgroundAndPersist(checked, value);
                }
            });
        }
        swapColorsSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (!binding && mActivity != null) {
                mActivity.setSwapColorsAndPersist(checked);
            }
        });
        setRootTag(root);
    }

    @Override
    public void setActivity(ThemePreferenceActivity activity) {
        // Only stores the activity, because the listeners read it at event time and no view
        // depends on it.
        mActivity = activity;
    }

    @Override
    public void setThemeSettings(ThemeSettings themeSettings) {
        // Observes the settings as field 0, so changes to its properties reach onFieldChange.
        updateRegistration(0, themeSettings);
        mThemeSettings = themeSettings;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.activity) {
            setActivity((ThemePreferenceActivity) variable);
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
        // Only localFieldId 0 exists, so the field id alone decides; fieldId 0 means the whole
        // object changed.
        if (fieldId == 0 || fieldId == BR.lightOrDark ||
                fieldId == BR.windowBackground || fieldId == BR.swapColors) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change noted during this pass marks the binding dirty again.
        dirty = false;
        ThemeSettings settings = mThemeSettings;
        if (settings == null) {
            // Without settings, the views keep what they last showed.
            return;
        }
        binding = true;
        bindChoice(lightOrDarkTitle, lightOrDarkGroup, lightOrDarkButtons, settings.getLightOrDarkOptions(), settings.getLightOrDark());
        bindChoice(windowBackgroundTitle, windowBackgroundGroup, windowBackgroundButtons, settings.getWindowBackgroundOptions(), settings.getWindowBackground());
        // Bit 0 of the main view options decides whether the switch shows; it is still checked to
        // match getSwapColors while hidden.
        swapColorsSwitch.setVisibility((settings.getMainViewOptions() & 1) != 0 ? View.VISIBLE : View.GONE);
        swapColorsSwitch.setChecked(settings.getSwapColors());
        binding = false;
    }

    private static void bindChoice(View title, View group, CompoundButton[] buttons, int options, int value) {
        // Example: options 0b101 with value 2 show the group and buttons 0 and 2, hide button 1,
        // and check only button 2; a value past the last button checks none.
        int visibility = options != 0 ? View.VISIBLE : View.GONE;
        title.setVisibility(visibility);
        group.setVisibility(visibility);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility((options & (1 << i)) != 0 ? View.VISIBLE : View.GONE);
            buttons[i].setChecked(value == i);
        }
    }
}
