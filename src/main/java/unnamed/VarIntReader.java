/*
 * Holds parser state and reads fixed-length big-endian integers of up to 8 bytes from an
 * ExtractorInput.
 */
package unnamed;

import java.util.ArrayDeque;

public final class VarIntReader {
    public final byte[] buffer = new byte[8];
    public final ArrayDeque stack = new ArrayDeque();
    public final ScratchBuffer scratch = new ScratchBuffer();
    public int elementCount;
    public ObjectHolder currentElement;
    public long elementStart;
    public int elementState;

    public final long readBytesAsLong(ExtractorInput extractorInput, int i) {
        byte[] bArr = this.buffer;
        // i must not exceed 8, the buffer's length; the bytes 0x01 0x02 with i = 2 give 258.
        extractorInput.readFully(bArr, 0, i);
        long j = 0;
        for (int index = 0; index < i; index++) {
            j = (j << 8) | ((long) (bArr[index] & 255));
        }
        return j;
    }
}
