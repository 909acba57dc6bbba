/*
 * Holds two reassignable int literals whose values differ by one.
 */
package app.resources;

public abstract class ThemeAttrIds {
    public static int themeAttr1 = 2130771996;
    public static int themeAttr2 = 2130771997;
}
