/*
 * Holds an owner and four growable arrays, each built from a 16-slot array and a second argument
 * of 0: one of s0.c_2 entries, one of H_2 entries, and consumers and providers, which both take
 * ModifierLocalKeyHolder keys.
 */
package app.modifier.locals;

import s0.H_2;
import s0.l0_2;

public final class ModifierLocalScope {
    private final J.b_2 consumers;
    private final J.b_2 layoutNodes;
    private final J.b_2 pendingNodes;
    private final J.b_2 providers;
    private final l0_2 owner;

    public ModifierLocalScope(l0_2 owner) {
        this.owner = owner;
        this.pendingNodes = new J.b_2(new s0.c_2[16], 0);
        this.consumers = new J.b_2(new ModifierLocalKeyHolder[16], 0);
        this.layoutNodes = new J.b_2(new H_2[16], 0);
        this.providers = new J.b_2(new ModifierLocalKeyHolder[16], 0);
    }
}
