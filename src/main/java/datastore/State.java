package datastore;

/**
 * Base of the states of the stored data.
 */
abstract class State {
    /**
     * Subclasses go through the marker overload, which ignores its argument.
     */
    private State() {

    }

    public State(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
