/*
 * State holding a value and the hash recorded for it. checkImmutable recomputes hashCode (0 for
 * null) and throws if it no longer matches, for example a stored 42 against a current 43.
 */
package datastore;

final class ImmutableData extends State {
    private final Object value;
    private final int hash;

    public ImmutableData(Object value, int hash) {
        super(null);
        this.value = value;
        this.hash = hash;
    }

    public final void checkImmutable() {
        Object current = this.value;
        // Only changes that alter hashCode are caught this way.
        boolean unchanged = (current != null ? current.hashCode() : 0) == this.hash;
        if (unchanged) {
            return;
        }
        throw new IllegalStateException(
                "Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
    }

    public final Object getValue() {
        return value;
    }
}
