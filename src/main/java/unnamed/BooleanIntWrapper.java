/*
 * Final int-and-boolean pair that passes both values unchanged to its parent.
 */
package unnamed;

public final class BooleanIntWrapper extends IntBooleanPair {
    public BooleanIntWrapper(int i, boolean z) {
        super(i, z);
    }
}
