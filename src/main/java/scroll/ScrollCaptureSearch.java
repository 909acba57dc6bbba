/*
 * Depth-first search for scrollable nodes that reports each one through the onNodeFound callback
 * as a ScrollCaptureCandidate. A node that fails isVisibleNode, carries the second property tested
 * beside it, or has bounds for which the emptiness test is true is skipped together with its
 * subtree. A non-scrollable node passes its children on to the same loop. A scrollable node is
 * reported and then searched by a recursive call.
 */
package scroll;

import I6.p_2;

import L0.r_2;
import L0.s_2;

import java.util.List;

import kotlin.KotlinNothingValueException;

import s0.b0_2;

public abstract class ScrollCaptureSearch {

    private static final boolean isScrollableNode(x0.m_2 node) {
        p_2 axis = findScrollAxis(node);
        x0.g_2 scroll = (x0.g_2) x0.j_2.a(node.w(), x0.p_2.a_5.F());
        return axis != null && scroll != null && ((Number) scroll.a().d()).floatValue() > 0.0f;
    }

    private static final List getChildren(x0.m_2 node) {
        return node.l(false, false, false);
    }

    public static final p_2 findScrollAxis(x0.m_2 node) {
        return (p_2) x0.j_2.a(node.w(), x0.h_2.a.t());
    }

    private static final boolean isVisibleNode(x0.m_2 node) {
        return (node.z() || node.w().f(x0.p_2.a_5.m())) ? false : true;
    }

    static final void collectScrollableNodes(x0.m_2 startNode, int depth, I6.l_2 onNodeFound) {
        J.b_2 searchStack = new J.b_2(new x0.m_2[16], 0);
        List children = getChildren(startNode);
        search:
        while (true) {
            searchStack.e(searchStack.n(), children);
            while (searchStack.q()) {
                x0.m_2 node = (x0.m_2) searchStack.w(searchStack.n() - 1);
                if (isVisibleNode(node) && !node.w().f(x0.p_2.a_5.f())) {
                    b0_2 coordinator = node.e();
                    if (coordinator == null) {
                        p0.a_2.c("Expected semantics node to have a coordinator.");
                        // A node that passed the checks but has no coordinator ends the whole
                        // search with an exception instead of being skipped.
                        throw new KotlinNothingValueException();
                    }
                    q0.o_2 coordinates = coordinator.U0();
                    r_2 bounds = s_2.a(q0.p_2.c(coordinates));
                    if (bounds.j()) {
                        continue;
                    }

                    if (!isScrollableNode(node)) {
                        // Not scrollable itself: keep searching among its children.
                        children = getChildren(node);
                        continue search;
                    }

                    // Example: requestScrollCapture starts at depth 0, so a top-level scrollable
                    // is reported at 1 and one nested inside it at 2.
                    int childDepth = depth + 1;
                    onNodeFound.i(new ScrollCaptureCandidate(node, childDepth, bounds, coordinates));
                    // This node's children are searched by the recursive call only; they are never
                    // added to this stack.
                    collectScrollableNodes(node, childDepth, onNodeFound);
                }
            }
            return;
        }
    }
}
