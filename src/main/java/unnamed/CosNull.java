/*
 * A single shared null value: writeTo copies the fixed NULL_BYTES into the PdfWriter's output
 * stream and returns null, and toString gives a fixed label.
 */
package unnamed;

import java.io.IOException;

public final class CosNull extends CosBase {
    public static final CosNull INSTANCE = new CosNull();
    public static final byte[] NULL_BYTES = {110, 117, 108, 108};

    @Override
    public Object writeTo(PdfWriter writer) throws IOException {
        writer.output.write(NULL_BYTES);
        return null;
    }

    @Override
    public String toString() {
        return "COSNull{}";
    }
}
