/*
 * Creates a new KeyedModifierLocal on each call, so repeated calls give distinct key objects.
 */
package app.modifier.locals;

public abstract class ModifierLocalFactory {
    public static final KeyedModifierLocal create(kotlin.jvm.functions.Function0 defaultValue) {
        return new KeyedModifierLocal(defaultValue);
    }
}
