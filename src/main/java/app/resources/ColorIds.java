/*
 * Holds two reassignable int literals whose values differ by one.
 */
package app.resources;

public abstract class ColorIds {
    public static int color1 = 2130903040;
    public static int color2 = 2130903041;
}
