/*
 * Holds a theme resource id in a mutable public static field.
 */
package app.res;

public abstract class ThemeIds {
   public static int THEME_ID = 2131886127;
}
