/*
 * Presents an array of enum constants as a read-only list whose lookups use each constant's
 * ordinal as its index instead of scanning. This is correct only when the array holds the
 * constants in ordinal order, as values() returns them. The array is kept by reference, so the
 * list reflects the caller's array.
 */
package app.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // A null or non-enum argument is reported as not contained.
        if (!(obj instanceof Enum)) {
            return false;
        }
        return containsEntry((Enum) obj);
    }

    /**
     * Compares by identity the slot at the element's ordinal; getOrNull gives null for an ordinal
     * past the end, so the result is false rather than an exception.
     */
    public boolean containsEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return ((Enum) ArraysKt.getOrNull(this.entries, element.ordinal())) == element;
    }

    @Override
    public Enum get(int index) {
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, this.entries.length);
        return this.entries[index];
    }

    /**
     * Example: for entries {A, B, C}, indexOfEntry(B) checks entries[1] == B and returns 1; a
     * constant of another enum with ordinal 1 fails the identity check and gives -1.
     */
    public int indexOfEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        return ((Enum) ArraysKt.getOrNull(this.entries, ordinal)) == element ? ordinal : -1;
    }

    // Enum constants are unique, so the last index equals the first.
    public int lastIndexOfEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return indexOf(element);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOfEntry((Enum) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return lastIndexOfEntry((Enum) obj);
    }
}
