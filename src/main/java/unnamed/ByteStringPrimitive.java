/*
 * Wraps a byte array as a primitive, non-constructed encodable value. Equality and hashing are by
 * array content, and encodeTo writes the bytes under tag number 20. encodedLength reports the size
 * of that same field, so the two methods must agree.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteStringPrimitive extends Component implements StringValue {

    /**
     * Kept as passed to the constructor, so the caller and this object share one array.
     */
    public final byte[] data;

    public ByteStringPrimitive(byte[] data) {
        this.data = data;
    }

    @Override
    public final String toHexString() {
        return StringUtils.fromBytes(this.data);
    }

    @Override 
    public final int hashCode() {
        return ByteArrays.hashBytes(this.data);
    }

    @Override 
    public final boolean asn1Equals(Component aSN1Primitive) {
        if (!(aSN1Primitive instanceof ByteStringPrimitive)) {
            return false;
        }
        ByteStringPrimitive derOctetString = (ByteStringPrimitive) aSN1Primitive;
        return Arrays.equals(this.data, derOctetString.data);
    }

    @Override 
    public final void encodeTo(MultiRoleDispatcher aSN1OutputStream, boolean withTag) throws IOException {
        aSN1OutputStream.writeByteArrayField(20, withTag, this.data);
    }

    @Override 
    public final boolean isConstructed() {
        return false;
    }

    @Override 
    public final int encodedLength(boolean withTag) {
        // Sized from the byte count alone; withTag must match the flag later given to encodeTo.
        return MultiRoleDispatcher.sizeOfField(this.data.length, withTag);
    }

    @Override 
    public final String toString() {
        return StringUtils.fromBytes(this.data);
    }
}
