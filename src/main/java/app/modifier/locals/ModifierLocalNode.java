/*
 * Reader node whose getSource() is what findModifierLocal asks for values.
 */
package app.modifier.locals;

public interface ModifierLocalNode extends ModifierLocalReader, androidx.compose.ui.node.DelegatableNode {
    ModifierLocalSource getSource();
}
