package app.modifier.locals;

public abstract class ModifierLocalFactory {
    /**
     * Each call makes a new key; the supplier runs only when no ancestor provides it.
     */
    public static final KeyedModifierLocal create(I6.a_2 defaultValue) {
        return new KeyedModifierLocal(defaultValue);
    }
}
