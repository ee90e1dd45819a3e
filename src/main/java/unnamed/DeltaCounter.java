/*
 * Holds one public mutable int with value equality: two instances are equal exactly when their
 * counts match, and toString prints for example DeltaCounter(count=3).
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter deltaCounter = (DeltaCounter) o;
        return this.count == deltaCounter.count;
    }

    @Override
    public final int hashCode() {
        // The count is the hash itself, so equal counts always hash alike.
        return this.count;
    }

    @Override
    public final String toString() {
        int i = this.count;
        StringBuilder sb = new StringBuilder();
        sb.append("DeltaCounter(count=");
        sb.append(i);
        sb.append(')');
        return sb.toString();
    }
}
