package datastore;

import androidx.datastore.core.CorruptionException;

/**
 * Supplies replacement data when a read fails with a CorruptionException.
 */
public interface CorruptionHandler {

    /**
     * Handler function that provides a means to recover from data corruption.
     *
     * @param ex The CorruptionException that signaled the corruption.
     * @return The object to replace the corrupted data.
     */
    Object handleCorruption(CorruptionException ex, kotlin.coroutines.Continuation continuation);

}
