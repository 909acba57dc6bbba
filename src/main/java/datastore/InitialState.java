/*
 * Singleton State with no data, created once in the static initializer as INSTANCE.
 */
package datastore;

/**
 * Initial [State].
 */
final class InitialState extends State {
    public static final InitialState INSTANCE;

    private InitialState() {
        super(null);
    }

    static {
        InitialState initialState = new InitialState();
        INSTANCE = initialState;
    }
}
