/*
 * Immutable pair of a long offset and an int length.
 */
package unnamed;

public final class Span {
    public final int length;
    public final long offset;

    public Span(long offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
