package app.resources;

/**
 * The field is not final, so it can be reassigned and is not a compile-time constant.
 */
public abstract class BoolIds {
    public static int bool1 = 2132082690;
}
