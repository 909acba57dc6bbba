/*
 * Immutable record of one scrollable node found by collectScrollableNodes. Depth starts at 1 for a
 * top-level scrollable and grows by one for each enclosing scrollable. viewportBounds is derived
 * from the node's coordinates during the search. Depth and the top of viewportBounds are the sort
 * keys, and the coordinates and bounds build the capture target.
 */
package scroll;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;

final class ScrollCaptureCandidate {
    private final SemanticsNode node;
    private final int depth;

    /**
     * Fixed when the search runs; it is not updated if the layout moves afterwards.
     */
    private final IntRect viewportBounds;
    private final LayoutCoordinates coordinates;

    public ScrollCaptureCandidate(SemanticsNode node, int depth, IntRect viewportBounds, LayoutCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    public final LayoutCoordinates getCoordinates() {
        return this.coordinates;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final SemanticsNode getNode() {
        return this.node;
    }

    public final IntRect getViewportBounds() {
        return this.viewportBounds;
    }

    @Override
    public String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ")";
    }
}
