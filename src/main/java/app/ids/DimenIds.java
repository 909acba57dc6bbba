/*
 * Holds two int values in public static fields that are not final and so can be reassigned.
 */
package app.ids;

abstract public class DimenIds {
    public static int firstDimenId = 2131165300;
    public static int secondDimenId = 2131165301;
}
