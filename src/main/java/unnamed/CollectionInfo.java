/*
 * Holds an immutable row and column count, with equality, hashing and a readable string built from
 * both fields.
 */
package unnamed;

public final class CollectionInfo {
    public final int columnCount;
    public final int rowCount;

    /**
     * Row count comes first, although the fields are declared in the other order.
     */
    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo other2 = (CollectionInfo) other;
        if (this.rowCount != other2.rowCount) {
            return false;
        }
        return this.columnCount == other2.columnCount;
    }

    public final int hashCode() {
        // For rows 2 and columns 3 this is 2*31+3 = 65; pairs can collide, since (1,0) and (0,31)
        // both give 31.
        return (this.rowCount * 31) + this.columnCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectionInfo(rowCount=");
        sb.append(this.rowCount);
        sb.append(", columnCount=");
        return LayoutInflaterHelper.appendAndClose(sb, this.columnCount, ')');
    }
}
