/*
 * Picks the scroll capture target for a host view and tracks whether a capture is running.
 * requestScrollCapture gathers candidates from the semantics tree, sorts them by depth and then
 * top, and builds a single ScrollCaptureTarget from the last one. The caller's callback is not
 * called when no candidate exists. The CaptureCallback gets this session as its listener, so its
 * start and end notifications switch the state that isCapturing reads.
 */
package scroll;

import H.t1_2;
import H.u0_2;

import L0.s_2;

import U6.I_2;

import a0.U1_2;

import android.graphics.Point;
import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.function.Consumer;

import q0.p_2;

public final class ScrollCaptureSession implements CaptureCallback.Listener {
    private final u0_2 capturingState;

    public ScrollCaptureSession() {
        u0_2 state;
        state = t1_2.h(Boolean.FALSE, null, 2, null);
        this.capturingState = state;
    }

    private void setCapturing(boolean z) {
        this.capturingState.setValue(Boolean.valueOf(z));
    }

    @Override
    public void onCaptureStart() {
        setCapturing(true);
    }

    @Override
    public void onCaptureEnd() {
        setCapturing(false);
    }

    public final boolean isCapturing() {
        return ((Boolean) this.capturingState.getValue_2()).booleanValue();
    }

    public final void requestScrollCapture(View hostView, x0.o_2 rootSemanticsNode, z6.g_2 coroutineContext, Consumer<ScrollCaptureTarget> callback) {
        final J.b_2 candidates;
        Object last;
        candidates = new J.b_2(new ScrollCaptureCandidate[16], 0);

        x0.m_2 startNode = rootSemanticsNode.a();
        CandidateCollector onNodeFound =
                new CandidateCollector(candidates);
        ScrollCaptureSearch.collectScrollableNodes(startNode, 0, onNodeFound);
        // Deepest candidate wins; among equal depths the one lowest on screen.
        candidates.B(y6.a_2.b(DepthSelector.INSTANCE, TopSelector.INSTANCE));
        // After the sort the chosen candidate is the last element; an empty vector gives null
        // instead.
        if (!candidates.p()) {
            last = candidates.l()[candidates.n() - 1];
        } else {
            last = null;
        }
        ScrollCaptureCandidate candidate = (ScrollCaptureCandidate) last;
        if (candidate == null) {
            return;
        }
        // Passing this as the listener is what links a running capture to isCapturing.
        CaptureCallback callback2 = new CaptureCallback(candidate.getNode(), candidate.getViewportBounds(), I_2.a(coroutineContext), this);
        Z.i_2 bounds = p_2.b(candidate.getCoordinates());
        long offset = candidate.getViewportBounds().i();
        final ScrollCaptureTarget captureTarget = ScrollTargets.createScrollTarget(hostView, U1_2.a(s_2.a(bounds)), new Point(L0.p_2.f(offset), L0.p_2.g(offset)), callback2);
        // The target's scroll bounds come from the candidate's viewportBounds, while its rect
        // comes from the candidate's coordinates.
        captureTarget.setScrollBounds(U1_2.a(candidate.getViewportBounds()));
        callback.accept(captureTarget);
    }


}
