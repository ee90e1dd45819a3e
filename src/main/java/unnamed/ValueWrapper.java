/*
 * Primitive encodable component wrapping EncodedText: equality and hash use its bytes, encoding
 * writes them as one field, and the DER and DL forms are the object itself.
 */
package unnamed;

import java.io.IOException;

public final class ValueWrapper extends Component {
    public final EncodedText value;

    public ValueWrapper(EncodedText encodedText) {
        this.value = encodedText;
    }

    @Override
    public final int hashCode() {
        // The hash is the bitwise complement of the bytes' hash; for a byte hash of 5 the result
        // is -6.
        return ~ByteArrays.hashBytes(this.value.contents);
    }

    @Override
    public final boolean contentEquals(Component component) {
        // Only another ValueWrapper can match, and then only by the content of the wrapped text.
        if (!(component instanceof ValueWrapper)) {
            return false;
        }
        ValueWrapper valueWrapper = (ValueWrapper) component;
        return this.value.contentEquals(valueWrapper.value);
    }

    @Override
    public final void encode(MultiRoleDispatcher multiRoleDispatcher, boolean z) throws IOException {
        // The tag write, controlled by z, comes before the byte array field written with number 25
        // and constructed flag false.
        multiRoleDispatcher.writeOptionalTag(7, z);
        byte[] bArr = this.value.contents;
        multiRoleDispatcher.writeByteArrayField(25, false, bArr);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        return this.value.encodedLength(z);
    }

    @Override
    public final Component toDerForm() {
        return this;
    }

    @Override
    public final Component toDlForm() {
        return this;
    }
}
