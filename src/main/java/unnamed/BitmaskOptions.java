/*
 * Reads two flags from an int, each true only while its bit is clear, so 3 allows neither.
 */
package unnamed;

public abstract class BitmaskOptions {
    public final boolean allowsFirstBit;
    public final boolean allowsSecondBit;

    public BitmaskOptions(int i) {
        boolean z = true;
        this.allowsFirstBit = (i & 1) == 0;
        this.allowsSecondBit = (i & 2) != 0 ? false : z;
    }
}
