/*
 * Helpers that start a suspending lambda with a receiver, built on the standard library's internal
 * continuation classes, hence the suppressed visibility and cast warnings.
 * createLambdaContinuation returns an unstarted, unintercepted continuation that finishes into the
 * given completion. A caller can pass it through interceptedOrSelf to dispatch via the context's
 * interceptor before resuming it with Unit. callSuspend instead runs the lambda at once on the
 * calling thread and returns either its value or the suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates a continuation that runs this suspending lambda with [receiver] once it is resumed.
 * The continuation is not intercepted.
 */
internal fun <R, T> (suspend R.() -> T).createLambdaContinuation(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Gives the debug probes a chance to wrap or record the completion; all later code uses the
    // returned continuation.
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda can create a fresh instance bound to the receiver, so no extra
    // state machine is needed.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // RestrictedContinuationImpl accepts only the empty context; any other context goes to
        // ContinuationImpl so it can be intercepted.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                /**
                 * 0 means not started, 1 means the lambda has been invoked and may be suspended,
                 * and 2 means done; any further resume reaches the else branch and throws.
                 */
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // A failure passed to the first resume is rethrown by getOrThrow before
                        // the lambda starts; otherwise the lambda runs with this as its
                        // continuation.
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createLambdaContinuation as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                        }
                        // Reached when the suspended lambda resumes this continuation with its
                        // outcome; returning it lets BaseContinuationImpl hand it on to the
                        // completion.
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            } as Continuation<Unit>
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createLambdaContinuation as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            } as Continuation<Unit>
        }
    }
}

// Wraps the continuation into one that passes the result straight through, keeping its context.
private fun <T> Continuation<T>.wrapWithContext(): Continuation<Any?> {
    val context = this.context
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(this@wrapWithContext as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    } else {
        object : ContinuationImpl(this@wrapWithContext as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    }
}

internal fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> {
    // Only ContinuationImpl has an interceptor-aware wrapper; restricted or other continuations
    // are returned unchanged.
    return ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}

/**
 * If the lambda finishes without suspending, its value is returned and the completion is not
 * resumed; if it returns the suspension marker, the completion is resumed later through the
 * wrapper.
 */
internal fun <R, T> (suspend R.() -> T).callSuspend(receiver: R, completion: Continuation<T>): Any? =
        (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, probeCoroutineCreated(completion).wrapWithContext())
