/*
 * Resolves a modifier-local key for a node by searching outward: findModifierLocal scans the
 * starting layout node's chain from the node's own entry, then the chain of each next layout node,
 * and returns the value from the first ModifierLocalNode whose source supports the key. A mask
 * from d0_2.a(32) lets it skip layout nodes and entries that cannot hold a match. Delegating
 * entries are searched depth-first with a stack created only when needed. If nothing matches, the
 * key's own function supplies the result.
 */
package app.modifier.locals;

import s0.H_2;
import s0.Z_2;
import s0.d0_2;
import s0.m_2;

public abstract class ModifierLocalUtils {
    /**
     * Ignores its argument and returns the shared DefaultModifierLocalSource instance.
     */
    public static ModifierLocalSource getDefaultSource(ModifierLocalNode element) {
        return DefaultModifierLocalSource.INSTANCE;
    }

    public static Object findModifierLocal(ModifierLocalNode $this$findModifierLocal, ModifierLocalKeyHolder key) {
        if (!$this$findModifierLocal.y0().l1()) {
            p0.a_2.a("ModifierLocal accessed from an unattached node");
        }
        int modifierLocalMask = d0_2.a(32);
        // The first check only reports through p0.a_2.a; this second one stops the search with an
        // exception.
        if (!$this$findModifierLocal.y0().l1()) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        T.h_2.c_2 current = $this$findModifierLocal.y0().i1();
        H_2 node = s0.k_2.m($this$findModifierLocal);
        // walk up the layout tree, checking every node that may hold a modifier local
        while (node != null) {
            // A whole layout node is skipped when the flags read through h0().k().b1() lack the
            // mask bit.
            if ((node.h0().k().b1() & modifierLocalMask) != 0) {
                for (; current != null; current = current.i1()) {
                    if ((current.g1() & modifierLocalMask) != 0) {
                        T.h_2.c_2 potentialNode = current;
                        J.b_2 stack = null;
                        // Depth-first search of one entry and its delegates; the first supporting
                        // source returns at once, so nearer providers shadow farther ones.
                        while (potentialNode != null) {
                            if (potentialNode instanceof ModifierLocalNode) {
                                ModifierLocalNode modifierLocalNode = (ModifierLocalNode) potentialNode;
                                // A ModifierLocalNode that does not support the key ends this
                                // branch; its own delegates are not searched.
                                if (modifierLocalNode.getSource().supportsKey(key)) {
                                    return modifierLocalNode.getSource().getValue(key);
                                }
                            } else if (((potentialNode.g1() & modifierLocalMask) != 0) && (potentialNode instanceof m_2)) {
                                T.h_2.c_2 delegate = ((m_2) potentialNode).F1();
                                int delegateCount = 0;
                                for (; delegate != null; delegate = delegate.c1()) {
                                    if ((delegate.g1() & modifierLocalMask) != 0) {
                                        // The first matching delegate is followed directly without
                                        // allocating a stack; only a second match creates the
                                        // stack and pushes both the pending first delegate and
                                        // this one.
                                        if (++delegateCount == 1) {
                                            potentialNode = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new J.b_2(new T.h_2.c_2[16], 0);
                                            }
                                            if (potentialNode != null) {
                                                stack.b(potentialNode);
                                                potentialNode = null;
                                            }
                                            stack.b(delegate);
                                        }
                                    }
                                }
                                // With exactly one matching delegate the loop descends into it;
                                // otherwise the next entry is taken from the stack.
                                if (delegateCount == 1) {
                                    continue;
                                }
                            }
                            potentialNode = s0.k_2.b(stack);
                        }
                    }
                }
            }
            // Moves to the next layout node from k0() and restarts at its coordinator's o() entry;
            // with no node or coordinator, current becomes null and the loop ends or skips that
            // node.
            node = node.k0();
            if (node != null) {
                Z_2 coordinator = node.h0();
                if (coordinator != null) {
                    current = coordinator.o();
                    continue;
                }
            }
            current = null;
        }
        // No node supplied the key, so the key's function provides the default through d().
        return key.getKey().d();
    }
}
