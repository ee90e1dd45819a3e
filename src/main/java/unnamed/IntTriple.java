/*
 * Mutable holder for three ints, each starting at 0.
 */
package unnamed;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple() {
        this.first = 0;
        this.second = 0;
        this.third = 0;
    }

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The argument is ignored, so the fields stay at their default of 0, the same as with the
     * no-argument constructor.
     */
    public IntTriple(int ignored) {
    }
}
