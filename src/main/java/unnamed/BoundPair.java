/*
 * Holds one BoundKey and one ActionHandle together in two final public fields.
 */
package unnamed;

public final class BoundPair {

    public final BoundKey first;

    public final ActionHandle second;

    public BoundPair(BoundKey first, ActionHandle second) {
        this.first = first;
        this.second = second;
    }
}
