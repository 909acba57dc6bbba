/*
 * Holds three int values in public static fields that are not final and so can be reassigned.
 */
package app.ids;

public abstract class StyleIds {
    public static int primaryStyleId = 2130968634;
    public static int secondaryStyleId = 2130969279;
    public static int tertiaryStyleId = 2130969536;
}
