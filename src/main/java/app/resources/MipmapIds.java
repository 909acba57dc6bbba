/*
 * Holds eleven reassignable int literals in ascending order with gaps, such as mipmap2 at
 * 2131820545 and mipmap3 at 2131820550.
 */
package app.resources;

public abstract class MipmapIds {
    public static int mipmap1 = 2131820544;
    public static int mipmap2 = 2131820545;
    public static int mipmap3 = 2131820550;
    public static int mipmap4 = 2131820551;
    public static int mipmap5 = 2131820552;
    public static int mipmap6 = 2131820553;
    public static int mipmap7 = 2131820554;
    public static int mipmap8 = 2131820556;
    public static int mipmap9 = 2131820557;
    public static int mipmap10 = 2131820558;
    public static int mipmap11 = 2131820560;
}
