package scroll;

import J6.q_2;

final class TopSelector extends q_2 implements I6.l_2 {
    public static final TopSelector INSTANCE = new TopSelector();

    TopSelector() {
        super(1);
    }

    /**
     * Secondary sort key, deciding order only between candidates of equal depth.
     */
    public final Comparable select(ScrollCaptureCandidate it) {
        return it.getViewportBounds().e();
    }

    @Override
    public Object i(Object obj) {
        return select((ScrollCaptureCandidate) obj);
    }
}
