/*
 * Ties a coroutine Job to an android.os.CancellationSignal in both directions. launchCancellable
 * starts block in scope with an empty context and default start. Cancelling the signal cancels the
 * job. If the job finishes with a throwable, including its own cancellation, the signal is
 * cancelled.
 */
package scroll;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class CancellableAwaitKt {

    static final class CancelOnThrowable extends Lambda implements Function1 {
        final android.os.CancellationSignal signal;

        CancelOnThrowable(android.os.CancellationSignal signal) {
            super(1);
            this.signal = signal;
        }

        /**
         * A null throwable means normal completion, which leaves the signal untouched.
         */
        public final void onCompletion(Throwable th) {
            if (th != null) {
                signal.cancel();
            }
        }

        @Override
        public Object invoke(Object p1) {
            onCompletion((Throwable) p1);
            Unit unit = Unit.INSTANCE;
            return unit;
        }
    }

    private static final void cancelJob(Job job) {
        job.cancel(null);
    }


    public static final Job launchCancellable(CoroutineScope scope, android.os.CancellationSignal signal, Function2 block) {
        return launchWithCancel(scope, signal, block);
    }

    private static final Job launchWithCancel(CoroutineScope scope, android.os.CancellationSignal signal, Function2 block) {
        final Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        job.invokeOnCompletion(new CancelOnThrowable(signal));
        // Registered after the job exists. If the signal is already cancelled, setOnCancelListener
        // runs the listener at once, and the job is cancelled right after launch.
        signal.setOnCancelListener(() -> cancelJob(job));
        return job;
    }
}
