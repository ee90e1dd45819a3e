package unnamed;

/**
 * Stores a pair of byte arrays.
 */

public final class ByteArrayPair {

    public final byte[] firstBytes;
    public final byte[] secondBytes;

    /**
     * Both arrays are stored as given, not copied, so later writes to them show through.
     */
    public ByteArrayPair(byte[] firstBytes, byte[] secondBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

}
