/*
 * Views a window of length bytes, starting at offset inside a shared byte array, and indexes
 * relative to that window.
 */
package unnamed;

public final class BoundedByteString extends ByteString {
    public final int offset;
    public final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        // Rejects a window that would run past the array end before any field is set.
        ByteString.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // One sign test covers both bounds. Index -1 makes the OR negative, and with length 4,
        // index 4 gives 4-5 = -1, also negative.
        boolean isOutOfBounds = (length - (index + 1) | index) < 0;
        if (isOutOfBounds)
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(CurrencyFormatter.appendInt(index, "Index < 0: "));
            } else {
                String baseMessage = "Index > length: ";
                throw new ArrayIndexOutOfBoundsException(
                        ColorUtils.joinIntsAndStrings(index, length, baseMessage, ", ")
                );
            }

        int position = this.offset + index;
        return this.bytes[position];
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.offset;
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * Skips the bounds check done in byteAt, so callers must keep index within 0 to length-1.
     */
    @Override
    public final byte unsafeByteAt(int index) {
        int position = this.offset + index;
        return this.bytes[position];
    }
}
