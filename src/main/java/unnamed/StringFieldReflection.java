/*
 * Probes java.lang.String once, when the class loads, for the Unsafe offsets of a byte-array value
 * field and a byte coder field, and records whether both were found.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class StringFieldReflection {
    // Offsets of java.lang.String's internal fields, or -1 when they cannot be read
    public static final long valueOffset;
    public static final long coderOffset;
    public static final int javaVersionFlag;
    public static final boolean isCompactStringsEnabled;

    static {
        long offset;
        if (UnsafeAccess.HAS_UNSAFE) {
            try {
                Field valueField = String.class.getDeclaredField("value");
                // Runtimes that keep value as a char[] leave the offset at -1.
                if (valueField.getType() == byte[].class) {
                    offset = UnsafeAccess.objectFieldOffset(valueField);
                } else {
                    offset = -1L;
                }
            } catch (Exception e) {
                offset = -1L;
            }
        } else {
            offset = -1L;
        }
        valueOffset = offset;

        // Starts at -1 so that a missing coder field, or one of another type, keeps that value.
        long coder = -1L;
        if (UnsafeAccess.HAS_UNSAFE) {
            try {
                Field coderField = String.class.getDeclaredField("coder");
                if (coderField.getType() == byte.class) {
                    coder = UnsafeAccess.objectFieldOffset(coderField);
                }
            } catch (Exception e) {
                coder = -1L;
            }
        }

        coderOffset = coder;
        javaVersionFlag = UnsafeAccess.HAS_UNSAFE ? UnsafeAccess.javaVersion() : -1;
        // True only when value is a byte[] and coder is a byte and both offsets were read.
        isCompactStringsEnabled = valueOffset != -1L && coderOffset != -1L;
    }

}
