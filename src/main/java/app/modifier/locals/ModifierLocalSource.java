/*
 * Abstract provider of modifier-local values; findModifierLocal calls supportsKey first and
 * getValue only when it returns true. The marker constructor ignores its argument.
 */
package app.modifier.locals;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ModifierLocalSource {
    public ModifierLocalSource(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract Object getValue(ModifierLocalKeyHolder key);

    public abstract boolean supportsKey(ModifierLocalKeyHolder key);

    private ModifierLocalSource() {
    }
}
