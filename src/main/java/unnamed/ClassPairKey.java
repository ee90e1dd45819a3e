/*
 * Holds two Class objects and a PairedValue, all fixed at construction; equals is not overridden,
 * so keys compare by identity.
 */
package unnamed;

public final class ClassPairKey {
    public final Class first;
    public final Class second;
    public final PairedValue value;

    public ClassPairKey(Class first, Class second, PairedValue value) {
        super();
        this.first = first;
        this.second = second;
        this.value = value;
    }
}
