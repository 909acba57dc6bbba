package app.modifier.locals;

public interface ModifierLocalNode extends ModifierLocalReader, s0.j_2 {
    /**
     * findModifierLocal calls supportsKey on this source before reading getValue.
     */
    ModifierLocalSource getSource();
}
