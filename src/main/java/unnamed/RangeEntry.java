/*
 * Holds start and end bounds with their wd9 owner, plus a mutable counter that starts at zero.
 */
package unnamed;

public final class RangeEntry {
    public long counter;
    public final long end;
    public final wd9 owner;
    public final long start;

    public RangeEntry(wd9 owner, long start, long end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
