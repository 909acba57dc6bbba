package scroll;

import L0.r_2;

/**
 * Immutable snapshot of one scrollable node found by the search. The viewport bounds are derived
 * from the stored coordinates at search time and are not refreshed.
 */
final class ScrollCaptureCandidate {
    private final x0.m_2 node;
    private final int depth;

    private final r_2 viewportBounds;
    private final q0.o_2 coordinates;

    public ScrollCaptureCandidate(x0.m_2 node, int depth, r_2 viewportBounds, q0.o_2 coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    public final q0.o_2 getCoordinates() {
        return this.coordinates;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final x0.m_2 getNode() {
        return this.node;
    }

    public final r_2 getViewportBounds() {
        return this.viewportBounds;
    }

    @Override
    public String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ")";
    }
}
