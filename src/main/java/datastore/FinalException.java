/*
 * State that wraps a non-null Throwable, returned unchanged by getFinalException.
 */
package datastore;

import kotlin.jvm.internal.Intrinsics;

final class FinalException extends State {
    private final Throwable finalException;

    public FinalException(Throwable finalException) {
        super(null);
        // A null throwable is rejected here through Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return finalException;
    }

}
