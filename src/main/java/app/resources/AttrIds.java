/*
 * Holds attribute ids in two groups: thirty-four numbered int fields set from literals, which are
 * not final and can be reassigned at run time, and thirty-six final fields copied from R.attr and,
 * for t, from android.R.attr. Several final fields copy another field, so one attribute can be
 * reached under more than one name. The class is abstract and has no methods, so code reaches it
 * only through its static fields.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class AttrIds {
    /**
     * Values ascend in declaration order from attr9 to attr33, which is why attr26b and attr35 to
     * attr42 sit out of name order. Every literal here also appears in StyleableIds.styleable42;
     * for example, attr9's 2130968874 is that array's first entry. Being literals, they stay as
     * written when R is regenerated.
     */
    public static int attr9 = 2130968874;
    public static int attr10 = 2130968994;
    public static int attr11 = 2130969006;
    public static int attr12 = 2130969008;
    public static int attr13 = 2130969009;
    public static int attr14 = 2130969010;
    public static int attr15 = 2130969194;
    public static int attr16 = 2130969196;
    public static int attr17 = 2130969197;
    public static int attr18 = 2130969198;
    public static int attr19 = 2130969199;
    public static int attr20 = 2130969201;
    public static int attr21 = 2130969202;
    public static int attr22 = 2130969203;
    public static int attr23 = 2130969211;
    public static int attr24 = 2130969213;
    public static int attr25 = 2130969214;
    public static int attr26b = 2130969215;
    public static int attr35 = 2130969242;
    public static int attr36 = 2130969717;
    public static int attr37 = 2130969868;
    public static int attr38 = 2130969869;
    public static int attr39 = 2130969870;
    public static int attr40 = 2130969872;
    public static int attr41 = 2130969873;
    public static int attr42 = 2130969874;
    public static int attr26 = 2130969875;
    public static int attr27 = 2130969876;
    public static int attr28 = 2130969877;
    public static int attr29 = 2130969878;
    public static int attr30 = 2130969880;
    public static int attr31 = 2130969881;
    public static int attr32 = 2130969882;
    public static int attr33 = 2130969883;
    /**
     * From here on, fields copy R.attr at class initialization, so they follow the generated R; a
     * removed or renamed attribute stops compilation at its line.
     */
    public static final int windowBackgroundDark3 = R.attr.windowBackgroundDark3;
    public static final int textColorPrimaryDark1 = R.attr.textColorPrimaryDark1;
    public static final int textColorPrimaryDark2 = R.attr.textColorPrimaryDark2;
    public static final int textColorPrimaryDark3 = R.attr.textColorPrimaryDark3;
    public static final int textColorSecondaryDark1 = R.attr.textColorSecondaryDark1;
    public static final int textColorSecondaryDark2 = R.attr.textColorSecondaryDark2;
    public static final int textColorSecondaryDark3 = R.attr.textColorSecondaryDark3;
    public static final int hintColorDark1 = R.attr.hintColorDark1;
    public static final int hintColorDark2 = R.attr.hintColorDark2;
    public static final int hintColorDark3 = R.attr.hintColorDark3;
    public static final int dividerColorDark1 = R.attr.dividerColorDark1;
    public static final int dividerColorDark2 = R.attr.dividerColorDark2;
    public static final int dividerColorDark3 = R.attr.dividerColorDark3;
    public static final int accentColor = R.attr.accentColor;
    public static final int accentColorDark1 = R.attr.accentColorDark1;
    public static final int accentColorDark2 = R.attr.accentColorDark2;
    public static final int accentColorDark3 = R.attr.accentColorDark3;
    public static final int iconColor = R.attr.iconColor;
    public static final int iconColorDark1 = R.attr.iconColorDark1;
    public static final int iconColorDark2 = R.attr.iconColorDark2;
    public static final int iconColorDark3 = R.attr.iconColorDark3;
    public static final int primaryAlpha = R.attr.primaryAlpha;
    public static final int primaryAlphaDark1 = R.attr.primaryAlphaDark1;
    public static final int primaryAlphaDark2 = R.attr.primaryAlphaDark2;
    public static final int primaryAlphaDark3 = R.attr.primaryAlphaDark3;
    public static final int secondaryAlpha = R.attr.secondaryAlpha;
    public static final int secondaryAlphaDark1 = R.attr.secondaryAlphaDark1;
    public static final int secondaryAlphaDark2 = R.attr.secondaryAlphaDark2;
    public static final int secondaryAlphaDark3 = R.attr.secondaryAlphaDark3;
    public static final int themeFlag = R.attr.themeFlag;
    /**
     * ICON_TINT and iconTint both equal iconColor, and ICON_ALPHA and iconAlpha both equal
     * primaryAlpha, so changing either R reference changes both of its aliases.
     */
    public static final int ICON_TINT = R.attr.iconColor;
    public static final int ICON_ALPHA = R.attr.primaryAlpha;
    /**
     * Must stay declared after ICON_TINT, because Java rejects a simple-name forward reference in
     * a static field initializer; the same holds for iconAlpha and ICON_ALPHA.
     */
    public static final int iconTint = ICON_TINT;
    public static final int iconAlpha = ICON_ALPHA;
    /**
     * AttrIds.o and StyleableIds.o share a name but read different R fields; qualify them with the
     * class.
     */
    public static final int o = R.attr.colorControlNormal;
    /**
     * t alone reads from the platform's android.R rather than the app's R.
     */
    public static final int t = android.R.attr.disabledAlpha;
}
