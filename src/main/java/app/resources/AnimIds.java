/*
 * Holds three reassignable int literals and nothing else.
 */
package app.resources;

public abstract class AnimIds {
    public static int anim1 = 2131361794;
    public static int anim2 = 2131361797;
    public static int anim3 = 2131361798;
}
