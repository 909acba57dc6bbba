/*
 * Observable model behind the theme picker's data binding. The setters for theme key, light/dark,
 * window background and swapped colours notify their binding property only when the value really
 * changes. The colour getters store nothing. Each call looks up the current key and light/dark
 * choice through ThemeResolver and reads one attribute from that style, falling back to a related
 * colour when the style lacks it. The availability masks are plain stored values and are never
 * announced.
 */
package palette;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.databinding.BaseObservable;

import com.lorvonix.compass.R;

import themes.BR;
import themes.ThemeResolver;

/**
 * The theme picker's current choice: theme key, light/dark, window background and swapped colours,
 * with which of them the user may change (bit masks, bit n for value n), and the colours of the
 * chosen theme, read from its style.
 */
public class ThemeSettings extends BaseObservable {
    private final Context context;
    private String themeKey;
    private int lightOrDark;
    private int windowBackground;
    private boolean swapColors;
    private int lightOrDarkAvailability;
    private int windowBackgroundAvailability;
    private int mainViewPrefsAvailability;

    public ThemeSettings(Context context) {
        this.context = context;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        // A null key is ignored and the old key kept, and the same key again fires no
        // notification, so tapping the current theme's card changes nothing.
        if (themeKey != null && !themeKey.equals(this.themeKey)) {
            this.themeKey = themeKey;
            notifyPropertyChanged(BR.themeKey);
        }
    }

    public int getLightOrDark() {
        return lightOrDark;
    }

    /** The colours come from the light or the dark style, so they are announced again too. */
    public void setLightOrDark(int lightOrDark) {
        if (this.lightOrDark != lightOrDark) {
            this.lightOrDark = lightOrDark;
            notifyPropertyChanged(BR.lightOrDark);
            notifyPropertyChanged(BR.textColorPrimaryOverPrimary);
        }
    }

    public int getWindowBackground() {
        return windowBackground;
    }

    public void setWindowBackground(int windowBackground) {
        if (this.windowBackground != windowBackground) {
            this.windowBackground = windowBackground;
            notifyPropertyChanged(BR.windowBackground);
        }
    }

    public boolean getSwapColors() {
        return swapColors;
    }

    public void setSwapColors(boolean swapColors) {
        if (this.swapColors != swapColors) {
            this.swapColors = swapColors;
            notifyPropertyChanged(BR.swapColors);
        }
    }

    public int getLightOrDarkAvailability() {
        return lightOrDarkAvailability;
    }

    public void setLightOrDarkAvailability(int availability) {
        // Unlike the value setters, the availability setters send no change notification.
        lightOrDarkAvailability = availability;
    }

    public int getWindowBackgroundAvailability() {
        return windowBackgroundAvailability;
    }

    public void setWindowBackgroundAvailability(int availability) {
        windowBackgroundAvailability = availability;
    }

    public int getMainViewPrefsAvailability() {
        return mainViewPrefsAvailability;
    }

    public void setMainViewPrefsAvailability(int availability) {
        mainViewPrefsAvailability = availability;
    }

    /**
     * The same value as getLightOrDarkAvailability under a second name; both read the one field,
     * so they always agree.
     */
    public int getLightOrDarkOptions() {
        return lightOrDarkAvailability;
    }

    public int getWindowBackgroundOptions() {
        return windowBackgroundAvailability;
    }

    public int getMainViewOptions() {
        return mainViewPrefsAvailability;
    }

    /** Reads one colour of the chosen theme's style (dark when lightOrDark is 2), or the fallback. */
    private int color(int attr, int fallback) {
        // A lightOrDark of 2 asks for the dark variant, and every other value, including the unset
        // 0, gives the light one; a null themeKey is passed on as it is.
        int style = ThemeResolver.get(context).getThemeId(themeKey, lightOrDark == 2);
        TypedArray values = context.obtainStyledAttributes(style, new int[]{attr});
        // Only one attribute was asked for, hence index 0; recycle returns the TypedArray to the
        // framework and must come after the read.
        int color = values.getColor(0, fallback);
        values.recycle();
        return color;
    }

    public int getColorPrimary() {
        return color(R.attr.colorPrimary, Color.GRAY);
    }

    public int getColorPrimaryDark() {
        // Fallbacks chain: a style without colorPrimaryDark gets colorPrimary, and one without
        // that gets gray. Java computes the fallback argument, with its own style lookup, before
        // this attribute is read.
        return color(R.attr.colorPrimaryDark, getColorPrimary());
    }

    public int getColorPrimaryLight() {
        return color(R.attr.colorPrimaryLight, getColorPrimary());
    }

    public int getColorAccent() {
        return color(R.attr.colorAccent, getColorPrimary());
    }

    public int getTextColorPrimaryOverPrimary() {
        // Text over the primary colour falls back to opaque white, and the three getters below
        // fall back to this one.
        return color(R.attr.textColorPrimaryOverPrimary, Color.WHITE);
    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return color(R.attr.textColorPrimaryOverPrimaryDark, getTextColorPrimaryOverPrimary());
    }

    public int getTextColorPrimaryOverPrimaryLight() {
        return color(R.attr.textColorPrimaryOverPrimaryLight, getTextColorPrimaryOverPrimary());
    }

    public int getTextColorPrimaryOverAccent() {
        return color(R.attr.textColorPrimaryOverAccent, getTextColorPrimaryOverPrimary());
    }

    public int getTextColorSecondaryOverPrimary() {
        // Secondary text falls back to white with alpha 0xB3 (179 of 255); the next three getters
        // fall back to this value.
        return color(R.attr.textColorSecondaryOverPrimary, 0xB3FFFFFF);
    }

    public int getTextColorSecondaryOverPrimaryDark() {
        return color(R.attr.textColorSecondaryOverPrimaryDark, getTextColorSecondaryOverPrimary());
    }

    public int getTextColorSecondaryOverPrimaryLight() {
        return color(R.attr.textColorSecondaryOverPrimaryLight, getTextColorSecondaryOverPrimary());
    }

    public int getTextColorSecondaryOverAccent() {
        return color(R.attr.textColorSecondaryOverAccent, getTextColorSecondaryOverPrimary());
    }
}
