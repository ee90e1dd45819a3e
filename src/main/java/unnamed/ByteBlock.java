/*
 * Holds a byte array together with an int offset, both fixed at construction.
 */
package unnamed;

public final class ByteBlock {
    public final byte[] data;
    public final int offset;

    public ByteBlock(int offset, byte[] data) {
        this.data = data;
        this.offset = offset;
    }
}
