/*
 * An observable model that resolves theme colors and alphas from the context's styled attributes.
 * Each value has four attribute variants, and the one read depends on the dark flag and nightMode.
 * setDark and setNightMode take a snapshot of every derived value, change the state, re-read the
 * values and notify only the properties whose values changed. Certain properties are notified
 * whether or not they changed: nightModeValue and windowBackgroundColor after a night-mode change,
 * and dark after a dark change. Swap-colors notifies only when its value differs.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;

import databinding.ObservableModel;

import app.resources.AttrIds;
import app.resources.PrefKeys;

import attrs.ThemeAttrs;

public abstract class ThemeDelegate extends ObservableModel {
  private boolean swapColors;
  protected Context context;
  private boolean dark;
  /**
   * nightMode is read only while dark is true; in light mode index 0 is used whatever its value.
   */
  private int nightMode= 0;

  public ThemeDelegate(Context context) {
    this.context = context;
  }

  /**
   * Reads one attribute without regard to dark or night mode; an unset attribute gives 0.
   */
  private int getColorRes(int styleColorId) {
    TypedArray values = this.context.obtainStyledAttributes(new int[]{styleColorId});
    int color = values.getColor(0, 0);
    values.recycle();
    return color;
  }

  // Attribute order: light, then the variants for night modes 2, 1 and any other
  private int getThemeColor(int[] themeColorIds) {
    TypedArray values = this.context.obtainStyledAttributes(themeColorIds);
    int color;
    // For example, dark with nightMode 1 reads index 2, nightMode 7 reads index 3, and nightMode 0
    // reads index 0, the same attribute used in light mode.
    if (this.dark) {
      switch (this.nightMode) {
        case 0:
          color = values.getColor(0, 0);
          break;
        case 1:
          color = values.getColor(2, 0);
          break;
        case 2:
          color = values.getColor(1, 0);
          break;
        default:
          color = values.getColor(3, 0);
      }
    } else {
      color = values.getColor(0, 0);
    }
    values.recycle();
    return color;
  }

  /**
   * Uses the same index mapping as getThemeColor, for float attributes, with 0.0 for an unset
   * attribute.
   */
  private float getThemeFloat(int[] floatValueIds) {
    TypedArray values = this.context.obtainStyledAttributes(floatValueIds);
    float value;
    if (this.dark) {
      switch (this.nightMode) {
        case 0:
          value = values.getFloat(0, 0.0F);
          break;
        case 1:
          value = values.getFloat(2, 0.0F);
          break;
        case 2:
          value = values.getFloat(1, 0.0F);
          break;
        default:
          value = values.getFloat(3, 0.0F);
      }
    } else {
      value = values.getFloat(0, 0.0F);
    }
    values.recycle();
    return value;
  }

  public void setSwapColors(boolean swapColors) {
    if (this.swapColors != swapColors) {
      this.swapColors = swapColors;
      notifyChange(PrefKeys.swapColors);
    }
  }

  public int getWindowBackgroundColor() {
    return getThemeColor(new int[]{
        android.R.attr.colorBackground, ThemeAttrs.windowBackgroundDark1,
        ThemeAttrs.windowBackgroundDark2, AttrIds.windowBackgroundDark3});
  }

  public int getNightModeValue() {
    // Light mode always reports 0, so a stored night mode stays hidden until dark is on.
    return dark ? nightMode : 0;
  }

  public int getTextPrimaryColor() {
    return getThemeColor(new int[]{
        android.R.attr.textColorPrimary, AttrIds.textColorPrimaryDark1,
        AttrIds.textColorPrimaryDark2, AttrIds.textColorPrimaryDark3});
  }

  public int getTextSecondaryColor() {
    return getThemeColor(new int[]{
        android.R.attr.textColorSecondary, AttrIds.textColorSecondaryDark1,
        AttrIds.textColorSecondaryDark2, AttrIds.textColorSecondaryDark3});
  }

  public int getHintColor() {
    return getThemeColor(new int[]{
        android.R.attr.textColorHint, AttrIds.hintColorDark1,
        AttrIds.hintColorDark2, AttrIds.hintColorDark3});
  }

  public int getDividerColor() {
    return getThemeColor(new int[]{ThemeAttrs.dividerColor, AttrIds.dividerColorDark1,
        AttrIds.dividerColorDark2, AttrIds.dividerColorDark3});
  }

  public int getAccentColor() {
    return getThemeColor(new int[]{AttrIds.accentColor, AttrIds.accentColorDark1,
        AttrIds.accentColorDark2, AttrIds.accentColorDark3});
  }

  public int getAccentColorRes() {
    return getColorRes(AttrIds.accentColor);
  }

  public int getIconColor() {
    return getThemeColor(new int[]{AttrIds.iconColor, AttrIds.iconColorDark1,
        AttrIds.iconColorDark2, AttrIds.iconColorDark3});
  }

  public int getCheckedColor() {
    int i;
    // In light mode the result is one of two window-background attributes chosen by the theme
    // flag; each dark variant is the highlight color.
    if (ThemeUtils.isNotFlagged(context)) {
      i = ThemeAttrs.windowBackgroundDark1;
    } else {
      i = AttrIds.windowBackgroundDark3;
    }
    return getThemeColor(new int[]{i, ThemeAttrs.highlightColor, ThemeAttrs.highlightColor,
        ThemeAttrs.highlightColor});
  }

  public float getPrimaryAlpha() {
    return getThemeFloat(new int[]{AttrIds.primaryAlpha, AttrIds.primaryAlphaDark1,
        AttrIds.primaryAlphaDark2, AttrIds.primaryAlphaDark3});
  }

  public float getSecondaryAlpha() {
    return getThemeFloat(new int[]{AttrIds.secondaryAlpha, AttrIds.secondaryAlphaDark1,
        AttrIds.secondaryAlphaDark2, AttrIds.secondaryAlphaDark3});
  }

  public boolean isDark() {
    return this.dark;
  }

  public boolean isSwapColors() {
    return this.swapColors;
  }

  public void setNightMode(int nightMode) {
    if (this.nightMode != nightMode) {
      // Values are read before nightMode changes so that each one can be compared after the
      // change, and only changed properties are notified.
      int textPrimaryColor = getTextPrimaryColor();
      int textSecondaryColor = getTextSecondaryColor();
      int hintColor = getHintColor();
      int accentColor = getAccentColor();
      int iconColor = getIconColor();
      int checkedColor = getCheckedColor();
      float primaryAlpha = getPrimaryAlpha();
      float secondaryAlpha = getSecondaryAlpha();

      this.nightMode = nightMode;
      // These two are notified without a comparison; the window background is not part of the
      // snapshot.
      notifyChange(PrefKeys.nightModeValue);
      notifyChange(PrefKeys.windowBackgroundColor);
      if (textPrimaryColor != getTextPrimaryColor()) {
        notifyChange(PrefKeys.textPrimaryColor);
      }
      if (textSecondaryColor != getTextSecondaryColor()) {
        notifyChange(PrefKeys.textSecondaryColor);
      }
      if (hintColor != getHintColor()) {
        notifyChange(PrefKeys.hintColor);
      }
      if (accentColor != getAccentColor()) {
        notifyChange(PrefKeys.accentColor);
      }
      if (iconColor != getIconColor()) {
        notifyChange(PrefKeys.iconColor);
      }
      if (primaryAlpha != getPrimaryAlpha()) {
        notifyChange(PrefKeys.primaryAlpha);
      }
      if (secondaryAlpha != getSecondaryAlpha()) {
        notifyChange(PrefKeys.secondaryAlpha);
      }
      if (checkedColor != getCheckedColor()) {
        notifyChange(PrefKeys.checkedColor);
      }
    }
  }

  public void setDark(boolean dark) {
    if (this.dark != dark) {
      // Night-mode value and window background are snapshotted here too, because switching dark on
      // or off changes which nightMode applies.
      int nightModeValue = getNightModeValue();
      int windowBackgroundColor = getWindowBackgroundColor();
      int textPrimaryColor = getTextPrimaryColor();
      int textSecondaryColor = getTextSecondaryColor();
      int hintColor = getHintColor();
      int accentColor = getAccentColor();
      int iconColor = getIconColor();
      int checkedColor = getCheckedColor();
      float primaryAlpha = getPrimaryAlpha();
      float secondaryAlpha = getSecondaryAlpha();
      this.dark = dark;
      if (textPrimaryColor != getTextPrimaryColor()) {
        notifyChange(PrefKeys.textPrimaryColor);
      }
      if (textSecondaryColor != getTextSecondaryColor()) {
        notifyChange(PrefKeys.textSecondaryColor);
      }
      if (hintColor != getHintColor()) {
        notifyChange(PrefKeys.hintColor);
      }
      if (accentColor != getAccentColor()) {
        notifyChange(PrefKeys.accentColor);
      }
      if (iconColor != getIconColor()) {
        notifyChange(PrefKeys.iconColor);
      }
      // The floats are compared exactly, so any change in the resolved alpha triggers a
      // notification.
      if (primaryAlpha != getPrimaryAlpha()) {
        notifyChange(PrefKeys.primaryAlpha);
      }
      if (secondaryAlpha != getSecondaryAlpha()) {
        notifyChange(PrefKeys.secondaryAlpha);
      }
      if (checkedColor != getCheckedColor()) {
        notifyChange(PrefKeys.checkedColor);
      }
      if (getNightModeValue() != nightModeValue) {
        notifyChange(PrefKeys.nightModeValue);
      }
      if (getWindowBackgroundColor() != windowBackgroundColor) {
        notifyChange(PrefKeys.windowBackgroundColor);
      }
      // dark itself is always notified, after every derived property.
      notifyChange(PrefKeys.dark);
    }
  }
}
