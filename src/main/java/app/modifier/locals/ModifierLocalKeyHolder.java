package app.modifier.locals;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ModifierLocalKeyHolder {
    /**
     * This key is also the default supplier; findModifierLocal calls its d() when no ancestor
     * provides a value.
     */
    private final I6.a_2 key;

    public ModifierLocalKeyHolder(I6.a_2 function0, DefaultConstructorMarker defaultConstructorMarker) {
        this(function0);
    }

    private ModifierLocalKeyHolder(I6.a_2 function0) {
        this.key = function0;
    }

    public final I6.a_2 getKey() {
        return this.key;
    }
}
