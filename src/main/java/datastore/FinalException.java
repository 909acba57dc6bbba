package datastore;

import J6.p_2;

/**
 * A state that carries a final throwable. The constructor rejects null.
 */
final class FinalException extends State {
    private final Throwable finalException;

    public FinalException(Throwable finalException) {
        super(null);
        p_2.f(finalException, "finalException");
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return finalException;
    }

}
