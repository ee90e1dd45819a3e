/*
 * Holds the type, declared size and minimum header size of an atom whose size falls below that
 * minimum, and renders them as text. The kind field records which constructor built the object.
 * Kind 0 carries the three values and prints them, while kind 1 is built empty and falls back to
 * Object's toString.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class AtomSizeTooSmall implements SizedAtom {
    public final int kind;
    public int type;
    public long size;
    public int minHeaderSize;

    public AtomSizeTooSmall(long size, int type, int minHeaderSize) {
        this.kind = 0;
        this.type = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }

    /**
     * Leaves type, size and minHeaderSize at zero, and toString never reads them for this kind.
     */
    public AtomSizeTooSmall() {
        this.kind = 1;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder("AtomSizeTooSmall{type=");
                int type = this.type;
                String info = Constants5.INFO;
                // The atom type is four ASCII characters packed into an int.
                return TextJoiner.appendAndBuild(builder.append(new String(new byte[]{(byte) (type >> 24), (byte) (type >> 16),
                        (byte) (type >> 8), (byte) type}, StandardCharsets.US_ASCII)).append(", size=").append(this.size)
                        .append(", minHeaderSize="), this.minHeaderSize, "}");
            }
            default:
                return super.toString();
        }
    }
}
