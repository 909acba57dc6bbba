package com.lorvonix.tools.themes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import com.lorvonix.tools.BR;
import com.lorvonix.compass.R;
import com.lorvonix.tools.viewmodel.BaseObservableViewModel;

import theme.ThemeUtils;

/**
 * View model that exposes theme colors and alphas for data binding. Every getter re-reads its
 * attributes from the context theme on each call, and nothing is cached. Which attribute is read
 * depends on customTheme and variant.
 */
public class ThemedVM extends BaseObservableViewModel {

    protected Context context;
    private int variant = 0;
    private boolean customTheme;
    private boolean highlighted;

    public ThemedVM(Context context) {
        this.context = context;
    }

    /**
     * Applied theme variant, or 0 if customTheme is not set.
     */
    public int activeVariant() {
        // The stored variant is kept while customTheme is false, so turning customTheme back on
        // restores the last variant set.
        return customTheme ? variant : 0;
    }

    /**
     * Getter for pseudo @attr/colorBackground:
     * pseudo @attr/colorBackground =
     * <p>
     * @attr/colorPrimaryDark (if variant = 1) or
     * @attr/colorPrimary (if variant = 2) or
     * @attr/colorPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or android.R.attr.colorBackground otherwise
     */
    public int getBackgroundColor() {

        // The slot order is fixed by resolveThemedColor: slot 0 is the default, variant 2 reads
        // slot 1, variant 1 reads slot 2, and any other nonzero variant reads slot 3.
        return resolveThemedColor(new int[]{
                android.R.attr.colorBackground,
                R.attr.colorPrimary,
                R.attr.colorPrimaryDark,
                R.attr.colorPrimaryLight
        });
    }

    private int resolveColor(int attr) {

        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        // If the theme does not define the attribute, this returns 0.
        final int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }

    /**
     * Reads attrs[0] unless customTheme is set; otherwise variant 0 reads attrs[0],
     * variant 1 reads attrs[2], variant 2 reads attrs[1] and any other variant reads attrs[3].
     */
    @SuppressLint("ResourceType")
    private int resolveThemedColor(int[] attrs) {

        // Variants 1 and 2 map to slots 2 and 1, crossed. For example, customTheme true with
        // variant 1 reads attrs[2], and variant 7 reads attrs[3]. Missing attributes give 0.
        TypedArray values = context.obtainStyledAttributes(attrs);
        int color = customTheme ?
                variant == 0 ? values.getColor(0, 0) :
                        (variant == 1 ? values.getColor(2, 0) :
                                variant == 2 ? values.getColor(1, 0) :
                                        values.getColor(3, 0))
                : values.getColor(0, 0);
        // The value must be read before recycle, because the array cannot be used afterwards.
        values.recycle();
        return color;
    }

    public void setVariant(int variant) {

        // Setting the current variant again sends no notifications.
        if (this.variant != variant) {
            // The old values are captured before the variant changes. This way only the properties
            // whose resolved value really differs are notified afterwards.
            int primaryTextColor = getPrimaryTextColor();
            int secondaryTextColor = getSecondaryTextColor();
            int hintTextColor = getHintTextColor();
            int dividerColor = getDividerColor();
            int iconTintColor = getIconTintColor();
            int accentColor = getAccentColor();
            int errorTextColor = getErrorTextColor();
            float iconAlphaActive = getIconAlphaActive();
            float iconAlphaInactive = getIconAlphaInactive();

            this.variant = variant;
            // These two are notified on every variant change, even when customTheme is false and
            // the values stay the same.
            notifyPropertyChanged(BR.activeVariant);
            notifyPropertyChanged(BR.backgroundColor);
            if (primaryTextColor != getPrimaryTextColor()) {
                notifyPropertyChanged(BR.primaryTextColor);
            }
            if (secondaryTextColor != getSecondaryTextColor()) {
                notifyPropertyChanged(BR.secondaryTextColor);
            }
            if (hintTextColor != getHintTextColor()) {
                notifyPropertyChanged(BR.hintTextColor);
            }
            if (dividerColor != getDividerColor()) {
                notifyPropertyChanged(BR.dividerColor);
            }
            if (iconTintColor != getIconTintColor()) {
                notifyPropertyChanged(BR.iconTintColor);
            }
            // Floats are compared exactly. Any difference in the resolved alpha triggers a
            // notification.
            if (iconAlphaActive != getIconAlphaActive()) {
                notifyPropertyChanged(BR.iconAlphaActive);
            }
            if (iconAlphaInactive != getIconAlphaInactive()) {
                notifyPropertyChanged(BR.iconAlphaInactive);
            }
            if (accentColor != getAccentColor()) {
                notifyPropertyChanged(BR.accentColor);
            }
            if (errorTextColor != getErrorTextColor()) {
                notifyPropertyChanged(BR.errorTextColor);
            }
        }
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean value) {
        if (highlighted != value) {
            highlighted = value;
            notifyPropertyChanged(BR.highlighted);
        }
    }

    /**
     * The value of this property influences pseudo @attr/colorBackground property.
     */
    public boolean getCustomTheme() {
        return customTheme;
    }

    /**
     * Every themed property whose resolved value changes is notified here, as is customTheme.
     */
    public void setCustomTheme(boolean isMainView) {

        if (customTheme != isMainView) {

            // These are captured before customTheme flips, so they can be compared after it.
            int activeVariant = activeVariant();
            int backgroundColor = getBackgroundColor();
            int primaryTextColor = getPrimaryTextColor();
            int secondaryTextColor = getSecondaryTextColor();
            int hintTextColor = getHintTextColor();
            int dividerColor = getDividerColor();
            int iconTintColor = getIconTintColor();
            int accentColor = getAccentColor();
            int errorTextColor = getErrorTextColor();
            float iconAlphaActive = getIconAlphaActive();
            float iconAlphaInactive = getIconAlphaInactive();

            this.customTheme = isMainView;
            if (activeVariant() != activeVariant) {
                notifyPropertyChanged(BR.activeVariant);
            }
            if (getBackgroundColor() != backgroundColor) {
                notifyPropertyChanged(BR.backgroundColor);
            }
            if (primaryTextColor != getPrimaryTextColor()) {
                notifyPropertyChanged(BR.primaryTextColor);
            }
            if (secondaryTextColor != getSecondaryTextColor()) {
                notifyPropertyChanged(BR.secondaryTextColor);
            }
            if (hintTextColor != getHintTextColor()) {
                notifyPropertyChanged(BR.hintTextColor);
            }
            if (dividerColor != getDividerColor()) {
                notifyPropertyChanged(BR.dividerColor);
            }
            if (iconTintColor != getIconTintColor()) {
                notifyPropertyChanged(BR.iconTintColor);
            }
            if (iconAlphaActive != getIconAlphaActive()) {
                notifyPropertyChanged(BR.iconAlphaActive);
            }
            if (iconAlphaInactive != getIconAlphaInactive()) {
                notifyPropertyChanged(BR.iconAlphaInactive);
            }
            if (accentColor != getAccentColor()) {
                notifyPropertyChanged(BR.accentColor);
            }
            if (errorTextColor != getErrorTextColor()) {
                notifyPropertyChanged(BR.errorTextColor);
            }

            // customTheme itself is notified whenever it actually changes.
            notifyPropertyChanged(BR.customTheme);
        }
    }

    /**
     * Float counterpart of resolveThemedColor, with the same slot mapping. Missing attributes give
     * 0f.
     */
    @SuppressLint("ResourceType")
    private float resolveFloat(int[] attrs) {

        TypedArray values = context.obtainStyledAttributes(attrs);
        float color = customTheme ?
                variant == 0 ? values.getFloat(0, 0f) :
                        (variant == 1 ? values.getFloat(2, 0f) :
                                variant == 2 ? values.getFloat(1, 0f) :
                                        values.getFloat(3, 0f))
                : values.getFloat(0, 0f);
        values.recycle();
        return color;
    }

    /**
     * Getter for custom theme dependent @attr/dividerColor:
     * pseudo @attr/dividerColor =
     * <p>
     * @attr/dividerColorOverPrimaryDark (if variant = 1) or
     * @attr/dividerColorOverPrimary (if variant = 2) or
     * @attr/dividerColorOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or @attr/dividerColor otherwise
     */
    public int getDividerColor() {

        return resolveThemedColor(new int[]{
                R.attr.dividerColor,
                R.attr.dividerColorOverPrimary,
                R.attr.dividerColorOverPrimaryDark,
                R.attr.dividerColorOverPrimaryLight
        });
    }

    /**
     * Getter for custom theme dependent @attr/textColorError:
     * pseudo @attr/textColorError =
     * <p>
     * @attr/textColorErrorOverPrimaryDark (if variant = 1) or
     * @attr/textColorErrorOverPrimary (if variant = 2) or
     * @attr/textColorErrorOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or @attr/textColorError otherwise
     */
    public int getErrorTextColor() {

        return resolveThemedColor(new int[]{
                R.attr.textColorError,
                R.attr.textColorErrorOverPrimary,
                R.attr.textColorErrorOverPrimaryDark,
                R.attr.textColorErrorOverPrimaryLight
        });
    }

    /**
     * Getter for custom theme dependent @attr/textColorPrimary:
     * pseudo @attr/textColorPrimary =
     * <p>
     * @attr/textColorPrimaryOverPrimaryDark (if variant = 1) or
     * @attr/textColorPrimaryOverPrimary (if variant = 2) or
     * @attr/textColorPrimaryOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or android.R.attr.textColorPrimary otherwise
     */
    public int getPrimaryTextColor() {

        return resolveThemedColor(new int[]{
                android.R.attr.textColorPrimary,
                R.attr.textColorPrimaryOverPrimary,
                R.attr.textColorPrimaryOverPrimaryDark,
                R.attr.textColorPrimaryOverPrimaryLight
        });
    }

    /**
     * Getter for @attr/textColorPrimaryOverPrimary
     */
    public int getPrimaryTextColorOverPrimary() {

        // Ignores variant and customTheme, and always reads the same attribute.
        return resolveColor(R.attr.textColorPrimaryOverPrimary);
    }

    /**
     * Getter for custom theme dependent @attr/textColorSecondary:
     * pseudo @attr/textColorSecondary =
     * <p>
     * @attr/textColorSecondaryOverPrimaryDark (if variant = 1) or
     * @attr/textColorSecondaryOverPrimary (if variant = 2) or
     * @attr/textColorSecondaryOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or android.R.attr.textColorSecondary otherwise
     */
    public int getSecondaryTextColor() {

        return resolveThemedColor(new int[]{
                android.R.attr.textColorSecondary,
                R.attr.textColorSecondaryOverPrimary,
                R.attr.textColorSecondaryOverPrimaryDark,
                R.attr.textColorSecondaryOverPrimaryLight
        });
    }

    /**
     * Getter for custom theme dependent @attr/textColorHint:
     * pseudo @attr/textColorHint =
     * <p>
     * @attr/textColorHintOverPrimaryDark (if variant = 1) or
     * @attr/textColorHintOverPrimary (if variant = 2) or
     * @attr/textColorHintOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or android.R.attr.textColorHint otherwise
     */
    public int getHintTextColor() {

        return resolveThemedColor(new int[]{
                android.R.attr.textColorHint,
                R.attr.textColorHintOverPrimary,
                R.attr.textColorHintOverPrimaryDark,
                R.attr.textColorHintOverPrimaryLight
        });
    }

    /**
     * Getter for custom theme dependent @attr/iconTintColor:
     * pseudo @attr/iconTintColor =
     * <p>
     * @attr/iconTintColorOverPrimaryDark (if variant = 1) or
     * @attr/iconTintColorOverPrimary (if variant = 2) or
     * @attr/iconTintColorOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or @attr/iconTintColor otherwise
     */
    public int getIconTintColor() {

        return resolveThemedColor(new int[]{
                R.attr.iconTintColor,
                R.attr.iconTintColorOverPrimary,
                R.attr.iconTintColorOverPrimaryDark,
                R.attr.iconTintColorOverPrimaryLight
        });
    }

    /**
     * Getter for custom theme dependent @attr/iconAlphaActive:
     * pseudo @attr/iconAlphaActive =
     * <p>
     * @attr/iconAlphaActiveOverPrimaryDark (if variant = 1) or
     * @attr/iconAlphaActiveOverPrimary (if variant = 2) or
     * @attr/iconAlphaActiveOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or @attr/iconAlphaActive otherwise
     */
    public float getIconAlphaActive() {

        return resolveFloat(new int[]{
                R.attr.iconAlphaActive,
                R.attr.iconAlphaActiveOverPrimary,
                R.attr.iconAlphaActiveOverPrimaryDark,
                R.attr.iconAlphaActiveOverPrimaryLight
        });
    }

    /**
     * Getter for custom theme dependent @attr/iconAlphaInactive:
     * pseudo @attr/iconAlphaInactive =
     * <p>
     * @attr/iconAlphaInactiveOverPrimaryDark (if variant = 1) or
     * @attr/iconAlphaInactiveOverPrimary (if variant = 2) or
     * @attr/iconAlphaInactiveOverPrimaryLight (if variant is any other nonzero value) if customTheme set to true
     * or @attr/iconAlphaInactive otherwise
     */
    public float getIconAlphaInactive() {

        return resolveFloat(new int[]{
                R.attr.iconAlphaInactive,
                R.attr.iconAlphaInactiveOverPrimary,
                R.attr.iconAlphaInactiveOverPrimaryDark,
                R.attr.iconAlphaInactiveOverPrimaryLight
        });
    }

    /**
     * Accent color: @attr/colorAccent for a nonzero variant if customTheme set to true,
     * otherwise @attr/colorPrimary or @attr/colorPrimaryLight depending on the theme.
     */
    public int getAccentColor() {

        // Slot 0 is chosen per call from ThemeUtils.isNotFlagged. Slots 1 to 3 are all
        // colorAccent, so any nonzero variant under customTheme gives the accent color. For
        // example, variant 1 reads slot 2, which is colorAccent.
        return resolveThemedColor(new int[]{
                ThemeUtils.isNotFlagged(context) ?
                        R.attr.colorPrimary :
                        R.attr.colorPrimaryLight,
                R.attr.colorAccent,
                R.attr.colorAccent,
                R.attr.colorAccent
        });
    }
}
