package datastore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the state of the read being in error.
 */
final class ReadFailure extends State {
    private final Throwable readException;

    public ReadFailure(Throwable readException) {
        super(null);
        // The null check runs before assignment, so the stored exception is never null.
        Intrinsics.checkNotNullParameter(readException, "readException");
        this.readException = readException;
    }

    public final Throwable getReadException() {
        return readException;
    }

}
