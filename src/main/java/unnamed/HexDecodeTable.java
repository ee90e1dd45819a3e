/*
 * Lookup table from 7-bit character code to digit value: '0' to '9' give 0 to 9, letters A to Z
 * and a to z give 10 to 35 regardless of case, and every other code gives -1.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexDecodeTable {
    public static final byte[] hexDigitValues = new byte[128];
    static {
        Arrays.fill(HexDecodeTable.hexDigitValues, (byte)(-1));
        for (int i = 0; i < 10; ++i) {
            HexDecodeTable.hexDigitValues[(byte)(48 + i)] = (byte)i;
        }
        for (int i = 0; i < 26; ++i) {
            HexDecodeTable.hexDigitValues[(byte)(65 + i)] = (byte)(10 + i);
            HexDecodeTable.hexDigitValues[(byte)(97 + i)] = (byte)(10 + i);
        }
    }

}
