/*
 * Looks up a value by its ModifierLocalKeyHolder key.
 */
package app.modifier.locals;

public interface ModifierLocalReader {
    Object readModifierLocal(ModifierLocalKeyHolder key);
}
