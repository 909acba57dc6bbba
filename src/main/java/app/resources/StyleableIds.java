/*
 * Holds styleable values in three groups: numbered int fields and int arrays, which keep their
 * default values in their declarations and are filled by the static initializer, and final fields
 * copied from R.styleable. The static block runs once, when the class is first initialized, before
 * the final field initializers below it. Code may still overwrite the non-final fields afterwards.
 * Nothing here links a numbered int to a particular array.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class StyleableIds {
    public static int styleable1;
    /**
     * styleable2, styleable10, styleable18, styleable21, styleable24 and styleable27 get no
     * assignment in the static block, so they stay at Java's default of 0.
     */
    public static int styleable2;
    public static int styleable3;
    public static int styleable4;
    public static int styleable5;
    public static int styleable6;
    public static int styleable7;
    public static int styleable8;
    public static int styleable9;
    public static int styleable10;
    public static int styleable11;
    public static int styleable12;
    public static int styleable13;
    public static int styleable14;
    public static int styleable15;
    public static int styleable16;
    public static int styleable17;
    public static int styleable18;
    public static int styleable19;
    public static int styleable20;
    public static int styleable21;
    public static int styleable22;
    public static int styleable23;
    public static int styleable24;
    public static int styleable25;
    public static int styleable26;
    public static int styleable27;
    public static int styleable28;
    public static int styleable29;
    public static int styleable30;
    public static int styleable31;
    public static int styleable32;
    public static int styleable33;
    public static int styleable34;
    /**
     * The arrays styleable42 to styleable49 are declared between styleable34 and styleable35.
     */
    public static int[] styleable42;
    public static int[] styleable43;
    public static int[] styleable44;
    public static int[] styleable45;
    public static int[] styleable46;
    public static int[] styleable47;
    public static int[] styleable48;
    public static int[] styleable49;
    public static int styleable35;
    public static int styleable36;
    public static int styleable37;
    public static int styleable38;
    public static int styleable39;
    public static int styleable40;
    public static int styleable41;

    static {
        // styleable1, at 13, holds the largest value given to any int field here; every other
        // assigned int falls between 1 and 12.
        styleable1 = 13;
        // The int fields form runs that restart at 1. For example, styleable3 to styleable9 take 1
        // through 7, and styleable11 to styleable17 take 1, 2, 3, 6, 7, 8 and 9, skipping 4 and 5.
        styleable3 = 1;
        styleable4 = 2;
        styleable5 = 3;
        styleable6 = 4;
        styleable7 = 5;
        styleable8 = 6;
        styleable9 = 7;
        styleable11 = 1;
        styleable12 = 2;
        styleable13 = 3;
        styleable14 = 6;
        styleable15 = 7;
        styleable16 = 8;
        styleable17 = 9;
        styleable19 = 1;
        styleable20 = 2;
        styleable22 = 1;
        styleable23 = 2;
        styleable25 = 1;
        styleable26 = 2;
        styleable28 = 1;
        styleable29 = 2;
        styleable30 = 3;
        styleable31 = 4;
        styleable32 = 5;
        styleable33 = 6;
        styleable34 = 7;
        // styleable35 to styleable41 take 4, 5, 7, 9, 10, 11 and 12.
        styleable35 = 4;
        styleable36 = 5;
        styleable37 = 7;
        styleable38 = 9;
        styleable39 = 10;
        styleable40 = 11;
        styleable41 = 12;
        // styleable42 has 47 entries in ascending order and contains every literal from AttrIds'
        // numbered fields; its first entry equals AttrIds.attr9.
        styleable42 = new int[]{2130968874, 2130968994, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010,
                2130969025, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
                2130969202, 2130969203, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969242, 2130969717,
                2130969718, 2130969719, 2130969720, 2130969721, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871,
                2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969880, 2130969881,
                2130969882, 2130969883, 2130969884, 2130969975};
        // Each of the remaining arrays also ascends; keep new entries in order when editing.
        styleable43 = new int[]{2130968946, 2130968947, 2130968948};
        styleable44 = new int[]{2130969538, 2130969539, 2130969540};
        styleable45 = new int[]{2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581,
                2130969582};
        styleable46 = new int[]{16842994, 16843062, 2130968622, 2130969469, 2130969648, 2130969649, 2130969650, 2130969651,
                2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969669, 2130969702, 2130970011};
        styleable47 = new int[]{2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913,
                2130969914};
        styleable48 = new int[]{2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936,
                2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944};
        styleable49 = new int[]{2130970027, 2130970028, 2130970029};
    }
    /**
     * Each final copy is an index or array from the generated R, so these track resource changes
     * while the numbered fields above do not.
     */
    public static final int colorPrimary = R.styleable.ColorAttributes_colorPrimary;
    public static final int colorPrimaryDark = R.styleable.ColorAttributes_colorPrimaryDark;
    public static final int colorAccent = R.styleable.ColorAttributes_colorAccent;
    public static final int textColorPrimaryOverPrimary = R.styleable.ColorAttributes_textColorPrimaryOverPrimary;
    public static final int textColorPrimaryOverPrimaryDark = R.styleable.ColorAttributes_textColorPrimaryOverPrimaryDark;
    public static final int textColorPrimaryOverAccent = R.styleable.ColorAttributes_textColorPrimaryOverAccent;
    public static final int backgroundColorId = R.styleable.ColorAttributes_backgroundColorId;
    public static final int swapColors = R.styleable.ColorAttributes_swapColors;
    /**
     * colorAttributes is final, but it shares R's array object, so writing one of its elements
     * also changes R.styleable.ColorAttributes.
     */
    public static final int [] colorAttributes = R.styleable.ColorAttributes;
    /**
     * j is the SeekBarEx array, and k to r follow its attribute names in alphabetical order, from
     * alphaOff to step.
     */
    public static final int[] j = R.styleable.SeekBarEx;
    public static final int k = R.styleable.SeekBarEx_alphaOff;
    public static final int l = R.styleable.SeekBarEx_colorOff;
    public static final int m = R.styleable.SeekBarEx_colorOn;
    public static final int n = R.styleable.SeekBarEx_invertedDirection;
    public static final int o = R.styleable.SeekBarEx_max;
    public static final int p = R.styleable.SeekBarEx_min;
    public static final int q = R.styleable.SeekBarEx_progress;
    public static final int r = R.styleable.SeekBarEx_step;
}
