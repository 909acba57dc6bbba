package scroll;

import I6.p_2;

import J6.q_2;

import U6.H_2;
import U6.q0_2;

import android.os.CancellationSignal;

import v6.x_2;

public abstract class CancellableAwaitKt {

    static final class CancelOnThrowable extends q_2 implements I6.l_2 {
        final android.os.CancellationSignal signal;

        CancelOnThrowable(android.os.CancellationSignal signal) {
            super(1);
            this.signal = signal;
        }

        /**
         * A null argument leaves the signal untouched; any non-null throwable cancels it.
         */
        public final void onCompletion(Throwable th) {
            if (th != null) {
                signal.cancel();
            }
        }

        @Override
        public Object i(Object p1) {
            onCompletion((Throwable) p1);
            x_2 unit = x_2.a;
            return unit;
        }
    }

    private static final void cancelJob(q0_2 job) {
        q0_2.a_2.a(job, null, 1, null);
    }


    public static final q0_2 launchCancellable(H_2 scope, android.os.CancellationSignal signal, p_2 block) {
        return launchWithCancel(scope, signal, block);
    }

    private static final q0_2 launchWithCancel(H_2 scope, android.os.CancellationSignal signal, p_2 block) {
        final q0_2 job = U6.g_2.d(scope, null, null, block, 3, null);
        job.F(new CancelOnThrowable(signal));
        // Links both ways: cancelling the signal cancels the job, while the callback registered
        // just above cancels the signal when handed a throwable.
        signal.setOnCancelListener(() -> cancelJob(job));
        return job;
    }
}
