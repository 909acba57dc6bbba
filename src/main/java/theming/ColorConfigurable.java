package theming;

/**
 * A view that takes its colours from a theme given at run time, such as the theme picker's
 * preview of the dial.
 */
public interface ColorConfigurable {
    void setBackgroundColorId(int backgroundColorId);

    void setColorAccent(int colorAccent);

    void setColorPrimary(int colorPrimary);

    void setColorPrimaryDark(int colorPrimaryDark);

    void setColorPrimaryLight(int colorPrimaryLight);

    void setSwapColors(boolean swapColors);

    void setTextColorPrimaryOverAccent(int color);

    void setTextColorPrimaryOverPrimary(int color);

    void setTextColorPrimaryOverPrimaryDark(int color);

    void setTextColorPrimaryOverPrimaryLight(int color);

    void setTextColorSecondaryOverAccent(int color);

    void setTextColorSecondaryOverPrimary(int color);

    void setTextColorSecondaryOverPrimaryDark(int color);

    void setTextColorSecondaryOverPrimaryLight(int color);
}
