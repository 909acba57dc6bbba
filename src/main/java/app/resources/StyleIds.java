/*
 * Holds a single reassignable int literal and nothing else.
 */
package app.resources;

public abstract class StyleIds {
    public static int style1 = 2131952244;
}
