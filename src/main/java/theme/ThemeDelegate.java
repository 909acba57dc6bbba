package theme;

import android.content.Context;
import android.content.res.TypedArray;

import databinding.ObservableModel;

import app.resources.AttrIds;
import app.resources.PrefKeys;

import attrs.ThemeAttrs;

/**
 * Resolves theme colors and alphas from the dark flag and nightMode, and notifies observers of
 * each PrefKeys property that changes.
 */
public abstract class ThemeDelegate extends ObservableModel {
  private boolean swapColors;
  protected Context context;
  private boolean dark;
  private int nightMode= 0;

  public ThemeDelegate(Context context) {
    this.context = context;
  }

  private int getColorRes(int styleColorId) {
    Object localObject = this.context.obtainStyledAttributes(new int[]{styleColorId});
    int i = ((TypedArray) localObject).getColor(0, 0);
    ((TypedArray) localObject).recycle();
    return i;
  }

  // Attribute order: light, then the variants for night modes 2, 1 and any other
  private int getThemeColor(int[] themeColorIds) {
    Object localObject = this.context.obtainStyledAttributes(themeColorIds);
    int i;
    // While light, or while dark with nightMode 0, the light attribute at index 0 is used. For
    // example, dark with nightMode 1 reads index 2.
    if (this.dark) {
      switch (this.nightMode) {
        case 0:
          i = ((TypedArray) localObject).getColor(0, 0);
          break;
        case 1:
          i = ((TypedArray) localObject).getColor(2, 0);
          break;
        case 2:
          i = ((TypedArray) localObject).getColor(1, 0);
          break;
        // nightMode values other than 0, 1 and 2 read index 3, so every array passed here needs
        // four entries.
        default:
          i = ((TypedArray) localObject).getColor(3, 0);
      }
    } else {
      i = ((TypedArray) localObject).getColor(0, 0);
    }
    ((TypedArray) localObject).recycle();
    return i;
  }

  /**
   * Uses the same slot mapping as getThemeColor; unset attributes give 0.0.
   */
  private float getThemeFloat(int[] floatValueIds) {
    Object localObject = this.context.obtainStyledAttributes(floatValueIds);
    float f;
    if (this.dark) {
      switch (this.nightMode) {
        case 0:
          f = ((TypedArray) localObject).getFloat(0, 0.0F);
          break;
        case 1:
          f = ((TypedArray) localObject).getFloat(2, 0.0F);
          break;
        case 2:
          f = ((TypedArray) localObject).getFloat(1, 0.0F);
          break;
        default:
          f = ((TypedArray) localObject).getFloat(3, 0.0F);
      }
    } else {
      f = ((TypedArray) localObject).getFloat(0, 0.0F);
    }
    ((TypedArray) localObject).recycle();
    return f;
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

  /**
   * Reports 0 while light, since nightMode then selects no variant.
   */
  public int getNightModeValue() {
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
    // Only the light slot depends on the theme flag; every dark variant is highlightColor.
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
      // Old values must be captured before nightMode changes, or the comparisons below would never
      // see a difference.
      int i = getTextPrimaryColor();
      int j = getTextSecondaryColor();
      int k = getHintColor();
      int m = getAccentColor();
      int n = getIconColor();
      int i1 = getCheckedColor();
      float f1 = getPrimaryAlpha();
      float f2 = getSecondaryAlpha();

      this.nightMode = nightMode;
      // These two fire on every change, and the rest fire only when the resolved value differs.
      // While light, every getter reads slot 0, so only these two fire.
      notifyChange(PrefKeys.nightModeValue);
      notifyChange(PrefKeys.windowBackgroundColor);
      if (i != getTextPrimaryColor()) {
        notifyChange(PrefKeys.textPrimaryColor);
      }
      if (j != getTextSecondaryColor()) {
        notifyChange(PrefKeys.textSecondaryColor);
      }
      if (k != getHintColor()) {
        notifyChange(PrefKeys.hintColor);
      }
      if (m != getAccentColor()) {
        notifyChange(PrefKeys.accentColor);
      }
      if (n != getIconColor()) {
        notifyChange(PrefKeys.iconColor);
      }
      if (f1 != getPrimaryAlpha()) {
        notifyChange(PrefKeys.primaryAlpha);
      }
      if (f2 != getSecondaryAlpha()) {
        notifyChange(PrefKeys.secondaryAlpha);
      }
      if (i1 != getCheckedColor()) {
        notifyChange(PrefKeys.checkedColor);
      }
    }
  }

  public void setDark(boolean dark) {
    if (this.dark != dark) {
      // nightModeValue changes only when nightMode is nonzero. For example, with nightMode 2,
      // going dark moves it from 0 to 2.
      int i = getNightModeValue();
      int j = getWindowBackgroundColor();
      int k = getTextPrimaryColor();
      int m = getTextSecondaryColor();
      int n = getHintColor();
      int i1 = getAccentColor();
      int i2 = getIconColor();
      int i3 = getCheckedColor();
      float f1 = getPrimaryAlpha();
      float f2 = getSecondaryAlpha();
      this.dark = dark;
      if (k != getTextPrimaryColor()) {
        notifyChange(PrefKeys.textPrimaryColor);
      }
      if (m != getTextSecondaryColor()) {
        notifyChange(PrefKeys.textSecondaryColor);
      }
      if (n != getHintColor()) {
        notifyChange(PrefKeys.hintColor);
      }
      if (i1 != getAccentColor()) {
        notifyChange(PrefKeys.accentColor);
      }
      if (i2 != getIconColor()) {
        notifyChange(PrefKeys.iconColor);
      }
      if (f1 != getPrimaryAlpha()) {
        notifyChange(PrefKeys.primaryAlpha);
      }
      if (f2 != getSecondaryAlpha()) {
        notifyChange(PrefKeys.secondaryAlpha);
      }
      if (i3 != getCheckedColor()) {
        notifyChange(PrefKeys.checkedColor);
      }
      if (getNightModeValue() != i) {
        notifyChange(PrefKeys.nightModeValue);
      }
      if (getWindowBackgroundColor() != j) {
        notifyChange(PrefKeys.windowBackgroundColor);
      }
      // dark is announced on every change.
      notifyChange(PrefKeys.dark);
    }
  }
}
