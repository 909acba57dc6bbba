/*
 * Concrete key holder storing the default-value function, passed with a null marker.
 */
package app.modifier.locals;

public final class KeyedModifierLocal extends ModifierLocalKeyHolder {
    public KeyedModifierLocal(kotlin.jvm.functions.Function0 defaultValue) {
        super(defaultValue, null);
    }
}
