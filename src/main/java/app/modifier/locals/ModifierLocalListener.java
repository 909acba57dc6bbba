/*
 * Element callback that receives a ModifierLocalReader through onChange.
 */
package app.modifier.locals;

public interface ModifierLocalListener extends androidx.compose.ui.Modifier.Element {
    void onChange(ModifierLocalReader modifierLocalReader);
}
