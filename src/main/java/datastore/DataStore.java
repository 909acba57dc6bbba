package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * Interface that provides reads and updates for typed data.
 */
public interface DataStore {

    /**
     * @return The stored data.
     */
    Flow getData();

    /**
     * Updates the data.
     *
     * @param transform A function that takes the existing data and returns
     * the new data.
     */
    Object updateData(Function2 transform, Continuation continuation);
}
