package datastore;

import I6.p_2;

/**
 * An interface to initialize data.
 */
public interface Initializer {

    /**
     * Initialize the data for the DataStore.
     */
    Object initialize(p_2 transform, z6.d_2 continuation);

}
