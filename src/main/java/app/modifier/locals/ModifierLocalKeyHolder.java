/*
 * Holds the function that serves as a modifier-local key; the marker constructor only forwards to
 * the private one. findModifierLocal calls d() on this function when no node in its search
 * supplies the key.
 */
package app.modifier.locals;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ModifierLocalKeyHolder {
    private final kotlin.jvm.functions.Function0 key;

    public ModifierLocalKeyHolder(kotlin.jvm.functions.Function0 function0, DefaultConstructorMarker defaultConstructorMarker) {
        this(function0);
    }

    private ModifierLocalKeyHolder(kotlin.jvm.functions.Function0 function0) {
        this.key = function0;
    }

    public final kotlin.jvm.functions.Function0 getKey() {
        return this.key;
    }
}
