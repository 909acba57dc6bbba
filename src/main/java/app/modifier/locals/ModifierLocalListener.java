package app.modifier.locals;

/**
 * onChange receives the ModifierLocalReader involved.
 */
public interface ModifierLocalListener extends T.h_2.b_2 {
    void onChange(ModifierLocalReader modifierLocalReader);
}
