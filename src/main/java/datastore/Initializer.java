package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * An interface to initialize data.
 */
public interface Initializer {

    /**
     * Initialize the data for the DataStore.
     */
    Object initialize(Function2 transform, Continuation continuation);

}
