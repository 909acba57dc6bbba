/*
 * Stateless selector that returns a candidate's depth as an Integer; it is the primary sort key,
 * ahead of TopSelector, in requestScrollCapture.
 */
package scroll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DepthSelector extends Lambda implements Function1 {
    public static final DepthSelector INSTANCE = new DepthSelector();

    DepthSelector() {
        super(1);
    }

    public final Comparable select(ScrollCaptureCandidate it) {
        return Integer.valueOf(it.getDepth());
    }

    @Override
    public Object invoke(Object obj) {
        return select((ScrollCaptureCandidate) obj);
    }
}
