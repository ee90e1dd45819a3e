/*
 * Holds a two-dimensional bit grid packed into int words, each row taking rowStride words, and
 * supports copying, value equality and a text rendering. Equality and hashing cover the dimensions
 * plus the whole word array.
 */
package unnamed;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
    public int[] bits;
    public int height;
    public int rowStride;
    public int width;

    @Override
    public final Object clone() {
        BitMatrix bitMatrix = new BitMatrix();
        bitMatrix.width = this.width;
        bitMatrix.height = this.height;
        bitMatrix.rowStride = this.rowStride;
        // The word array is cloned, so setting bits on the copy leaves the original unchanged.
        bitMatrix.bits = this.bits.clone();
        return bitMatrix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitMatrix)) {
            return false;
        }
        BitMatrix bitMatrix = (BitMatrix) obj;
        // Dimensions are compared before the bits, so identical bits under a different rowStride
        // still count as unequal.
        if (this.width == bitMatrix.width && this.height == bitMatrix.height && this.rowStride == bitMatrix.rowStride) {
            return Arrays.equals(this.bits, bitMatrix.bits);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((((((this.width * 31) + this.width) * 31) + this.height) * 31) + this.rowStride) * 31) + Arrays.hashCode(this.bits);
    }

    @Override
    public final String toString() {
        // The capacity is only a starting size; each cell appends two characters, so the builder
        // may grow.
        StringBuilder sb = new StringBuilder((this.width + 1) * this.height);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                // Bit x of row y sits in word y*rowStride + x/32 at bit x&31; for x=37, y=2,
                // rowStride=2 that is word 5, bit 5. Set bits print "X ", clear bits two spaces.
                sb.append(((this.bits[(y * this.rowStride) + (x / 32)] >>> (x & 31)) & 1) != 0 ? "X " : "  ");
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
