/*
 * Holds one public, mutable static int with a fixed starting value.
 */
package app.viewmodel;

public abstract class ResourceIds {
    public static int resId = 2131297063;
}
