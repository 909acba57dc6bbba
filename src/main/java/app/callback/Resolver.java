/*
 * Defines a callback that returns a T built by a nested Producer.
 */
package app.callback;

public interface Resolver<T> {
    T resolve(Producer<T> producer);
    interface Producer<T> {
        T produce();
    }
}
