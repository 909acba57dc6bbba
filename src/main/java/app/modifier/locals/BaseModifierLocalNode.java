/*
 * Base node that builds its source through the marker-taking constructor, passing null.
 */
package app.modifier.locals;

public abstract class BaseModifierLocalNode extends ModifierLocalSource {
    protected BaseModifierLocalNode() {
        super(null);
    }
}
