/*
 * A CosBase node that holds one boolean. Its accept method writes the matching byte array,
 * TRUE_BYTES or FALSE_BYTES, straight to the visiting DocumentWriter's output stream. TRUE and
 * FALSE are shared instances that callers can reuse instead of constructing new ones.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BooleanValue extends CosBase {
    public final boolean value;

    public static final byte[] TRUE_BYTES = new byte[]{
            (byte) 116,
            (byte) 114,
            (byte) 117,
            (byte) 101
    };

    public static final byte[] FALSE_BYTES = new byte[]{
            (byte) 102,
            (byte) 97,
            (byte) 108,
            (byte) 115,
            (byte) 101
    };

    public static final BooleanValue TRUE = new BooleanValue(true);
    public static final BooleanValue FALSE = new BooleanValue(false);

    public BooleanValue(boolean value) {
        super();

        this.value = value;
    }

    @Override
    public Object accept(DocumentWriter visitor) throws IOException {
        OutputStream output = visitor.output;

        if (value) {
            output.write(TRUE_BYTES);
        } else {
            output.write(FALSE_BYTES);
        }

        return null;
    }

    @Override
    public String toString() {
        // Gives Java's own text for the boolean, which is separate from the bytes that accept
        // writes.
        return String.valueOf(value);
    }
}
