/*
 * Stateless selector that returns the top edge of a candidate's viewportBounds; it is the
 * secondary sort key after depth in requestScrollCapture.
 */
package scroll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TopSelector extends Lambda implements Function1 {
    public static final TopSelector INSTANCE = new TopSelector();

    TopSelector() {
        super(1);
    }

    public final Comparable select(ScrollCaptureCandidate it) {
        return it.getViewportBounds().getTop();
    }

    @Override
    public Object invoke(Object obj) {
        return select((ScrollCaptureCandidate) obj);
    }
}
