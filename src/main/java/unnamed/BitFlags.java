/*
 * Pairs a boolean flag with an int bit set, filled directly or from four bytes; setBit changes one
 * bit chosen by a 1-based position.
 */
package unnamed;

public final class BitFlags {
    public static final BitFlags EMPTY = new BitFlags(false, 0);
    public boolean flag;
    public int bits;

    public BitFlags(boolean flag, int bits) {
        this.flag = flag;
        this.bits = bits;
    }

    // Reads the first four bytes as a big-endian int.
    public BitFlags(byte[] bytes) {
        this.flag = false;
        this.bits = 0;
        // Masking with 255 stops sign extension, so each byte adds only its low eight bits; bytes
        // {0, 0, 1, 2} give 258.
        this.bits = this.bits << 8 | bytes[0] & 255;
        this.bits = this.bits << 8 | bytes[1] & 255;
        this.bits = this.bits << 8 | bytes[2] & 255;
        this.bits = this.bits << 8 | bytes[3] & 255;
    }

    public void setBit(int position, boolean enabled) {
        if(enabled) {
            // Subtraction binds tighter than the shift, so setBit(3, true) ORs in 1 << 2 = 4.
            this.bits |= 1 << position - 1;
        } else {
            this.bits &= ~(1 << position - 1);
        }
    }

    public BitFlags() {
    }
}
