/*
 * Provides two static helpers: one looks up a CodeType by its numeric code, the other writes an
 * int into a byte array with the most significant byte first.
 */
package unnamed;

public abstract class ByteUtils {
    /**
     * Scans entries in order and returns the first one whose code matches, or null when none
     * matches.
     */
    public static CodeType findByCode(int code) {
        for(Object entry: (Iterable) CodeType.entries) {
            if(((CodeType)entry).code == code) {
                return (CodeType)entry;
            }
        }
        return null;
    }

    /**
     * Writes four bytes at start through start+3, so the array needs room for them; for example,
     * 0x01020304 written at 0 gives bytes 01 02 03 04.
     */
    public static void writeIntBigEndian(byte[] bytes, int val, int start) {
        bytes[start++] = (byte)(val >>> 24);
        bytes[start++] = (byte)(val >>> 16);
        bytes[start++] = (byte)(val >>> 8);
        bytes[start] = (byte)val;
    }
}
