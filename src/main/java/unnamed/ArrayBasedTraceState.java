/*
 * Immutable value holding a list of trace entries, which is always the shared empty list because
 * the only constructor takes no arguments; equality and hashing go through that list, so any two
 * instances compare equal.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ArrayBasedTraceState {
    public final List entries;

    public ArrayBasedTraceState() {
        List empty = Collections.EMPTY_LIST;
        if (empty == null) {
            ErrorReporter.reportNull("Null entries");
            throw null;
        }
        this.entries = empty;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof ArrayBasedTraceState) {
            ArrayBasedTraceState other = (ArrayBasedTraceState)obj;
            return this.entries.equals(other.entries);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The list hash is XORed with a fixed constant; for the empty list the list hash is 1.
        return 0xF4243 ^ this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return "ArrayBasedTraceState{entries=" + this.entries + "}";
    }
}
