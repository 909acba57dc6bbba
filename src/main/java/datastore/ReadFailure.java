package datastore;

import J6.p_2;

/**
 * Represents the state of the read being in error.
 */
final class ReadFailure extends State {
    private final Throwable readException;

    public ReadFailure(Throwable readException) {
        super(null);
        // The null check runs before assignment, so the stored exception is never null.
        p_2.f(readException, "readException");
        this.readException = readException;
    }

    public final Throwable getReadException() {
        return readException;
    }

}
