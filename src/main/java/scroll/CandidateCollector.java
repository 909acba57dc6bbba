package scroll;

import v6.x_2;

/**
 * Hands every candidate it receives to b() of the J.b_2 given at construction.
 */
final class CandidateCollector extends J6.a_2 implements I6.l_2 {
    CandidateCollector(Object obj) {
        super(1, obj, J.b_2.class, "add", "add(Ljava/lang/Object;)Z", 8);
    }

    public final void addCandidate(ScrollCaptureCandidate candidate) {
        ((J.b_2) this.q).b(candidate);
    }

    @Override
    public Object i(Object p1) {
        addCandidate((ScrollCaptureCandidate) p1);
        return x_2.a;
    }
}
