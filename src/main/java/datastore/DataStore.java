package datastore;

import I6.p_2;

/**
 * Interface that provides reads and updates for typed data.
 */
public interface DataStore {

    /**
     * @return The stored data.
     */
    X6.e_2 getData();

    /**
     * Updates the data.
     *
     * @param transform A function that takes the existing data and returns
     * the new data.
     */
    Object updateData(p_2 transform, z6.d_2 continuation);
}
