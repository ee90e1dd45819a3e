/*
 * Node in a singly linked chain of integer ranges, each holding its own map of entries.
 * Construction fails when end is below start, and toString labels the node by its identity hash
 * code.
 */
package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final HashMap entries;
    public RangeNode next;
    public int start;
    public final int end;

    public RangeNode(int start, int end) {
        this.entries = new HashMap(0);
        this.start = start;
        this.end = end;
        this.next = null;
        // Equal bounds are allowed: (5, 5) passes, while (5, 4) fails.
        if (end < start) {
            Logger9.fail();
            throw null;
        }
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        // Capacity is the hash's digit count plus 4, the length of "Node".
        StringBuilder sb = new StringBuilder(String.valueOf(identityHashCode).length() + 4);
        return StringConcat.appendAndBuild(sb, identityHashCode, "Node");
    }
}
