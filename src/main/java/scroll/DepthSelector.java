package scroll;

import J6.q_2;

final class DepthSelector extends q_2 implements I6.l_2 {
    public static final DepthSelector INSTANCE = new DepthSelector();

    DepthSelector() {
        super(1);
    }

    /**
     * Primary sort key; the search gives the outermost scrollable depth 1 and each nested one
     * more.
     */
    public final Comparable select(ScrollCaptureCandidate it) {
        return Integer.valueOf(it.getDepth());
    }

    @Override
    public Object i(Object obj) {
        return select((ScrollCaptureCandidate) obj);
    }
}
