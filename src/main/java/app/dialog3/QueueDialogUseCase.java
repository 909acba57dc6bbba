/*
 * Turns a load call into one enqueue of a new ConsentDialogLauncher on the shared QueueRepository,
 * answering with a UnitEvent.Success.
 */
package app.dialog3;

import app.request.AsyncRequester;
import app.request.CoroutineConfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import queue.QueueRepository;
import app.result.UnitEvent;

import ui.consent.ConsentDialogLauncher;

public final class QueueDialogUseCase extends AsyncRequester {
    /**
     * The queue this use case appends to; set once by the constructor and never replaced.
     */
    private final QueueRepository repository;

    public QueueDialogUseCase(QueueRepository dialogQueueRepository, CoroutineConfig coroutineConfig) {
        super(coroutineConfig);
        this.repository = dialogQueueRepository;
    }

    @Override
    public Object load(Object obj, Continuation continuation) {
        // Forwards to run after the cast; a non-Unit argument throws ClassCastException, while
        // null passes the cast and run ignores it.
        return run((Unit) obj, continuation);
    }

    /**
     * Never suspends and always reports Success. Each call adds a fresh ConsentDialogLauncher, so two
     * calls queue two items.
     */
    public Object run(Unit unit, Continuation<? super UnitEvent> continuation) {
        this.repository.enqueue(new ConsentDialogLauncher());
        return new UnitEvent.Success(Unit.INSTANCE);
    }
}
