/*
 * Function reference passed as the onNodeFound callback in requestScrollCapture, so each candidate
 * the search reports is collected into that call's candidate vector.
 */
package scroll;

import androidx.compose.runtime.collection.MutableVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Hands every candidate it receives to add() of the MutableVector given at construction.
 */
final class CandidateCollector extends FunctionReferenceImpl implements Function1 {
    CandidateCollector(Object obj) {
        // The receiver must be a MutableVector, because addCandidate casts it and would otherwise
        // throw ClassCastException.
        super(1, obj, MutableVector.class, "add", "add(Ljava/lang/Object;)Z", 8);
    }

    public final void addCandidate(ScrollCaptureCandidate candidate) {
        ((MutableVector) this.receiver).add(candidate);
    }

    @Override
    public Object invoke(Object p1) {
        addCandidate((ScrollCaptureCandidate) p1);
        return Unit.INSTANCE;
    }
}
