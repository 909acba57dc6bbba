package app.resources;

/**
 * Every value here also appears in StyleableIds.styleable42, so changing one here without the
 * array breaks that match. The fields stay reassignable.
 */
public abstract class AttrIds {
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
    /**
     * Suffixes do not follow value order: attr26b and attr35 fall between attr25 and attr36, and
     * attr26 comes right after attr42.
     */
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
}
