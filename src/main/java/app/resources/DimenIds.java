/*
 * Holds five reassignable int literals, each one greater than the last.
 */
package app.resources;

public abstract class DimenIds {
    public static int dimen1 = 2131034115;
    public static int dimen2 = 2131034116;
    public static int dimen3 = 2131034117;
    public static int dimen4 = 2131034118;
    public static int dimen5 = 2131034119;
}
