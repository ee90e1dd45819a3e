/*
 * Byte string view over the first size bytes of a backing array. byteAt checks bounds against
 * size, while internalByteAt reads the array directly.
 */
package unnamed;

public final class LengthLimitedByteString extends ByteStringBase {
    public final int size;

    @Override
    public byte byteAt(int index) {
        int length = this.size();

        // A single check catches both a negative index and an index past the end.
        if ((length - (index + 1) | index) < 0) {
            // For example, with length 4, index 4 gives 4 - 5 = -1, so the OR is negative and the
            // second message is used. Index -1 makes the OR negative itself and gets the first
            // message.
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }

            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
        } else {
            return this.bytes[index];
        }
    }

    @Override
    public byte internalByteAt(int index) {
        // No check against size here; the caller must keep index below size, as only the array's
        // own bounds stop a read past it.
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.size;
    }

    public LengthLimitedByteString(int size, byte[] bytes) {
        super(bytes);

        // size is checked by ByteRangeChecks against the array length before it is stored.
        ByteRangeChecks.checkRange(0, size, bytes.length);
        this.size = size;
    }
}
