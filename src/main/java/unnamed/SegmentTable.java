/*
 * Groups parallel id, entry, size and grid arrays with a fallback entry. size is fixed at
 * ids.length when the table is built, and the arrays are kept by reference.
 */
package unnamed;

public final class SegmentTable {
    public final int[] ids;
    public final u9c[] entries;
    public final int[][][] grid;
    public final int[] sizes;
    public final u9c fallback;
    public final int size;

    public SegmentTable(int[] ids, u9c[] entries, int[] sizes, int[][][] grid, u9c fallback) {
        this.ids = ids;
        this.entries = entries;
        this.grid = grid;
        this.sizes = sizes;
        this.fallback = fallback;
        this.size = ids.length;
    }
}
