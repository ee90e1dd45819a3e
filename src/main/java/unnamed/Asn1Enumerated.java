/*
 * Holds the content octets of an ASN.1 ENUMERATED value and encodes them under universal tag 10.
 * The constructor checks the bytes once, so hashing, equality and encoding can work directly on
 * the stored array.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class Asn1Enumerated extends Asn1Object {
    public static final Asn1Enumerated[] CACHE = new Asn1Enumerated[12];
    public final byte[] contents;

    /**
     * Input is rejected when Asn1Integer.isMalformed flags it or when its first byte has the top
     * bit set, because in two's-complement content that bit marks a negative value. When z is
     * true, the bytes are copied instead of kept by reference.
     */
    public Asn1Enumerated(byte[] bArr, boolean z) {
        if (Asn1Integer.isMalformed(bArr)) {
            ThrowUtils.fail("malformed enumerated");
            throw null;
        }
        if ((bArr[0] & 128) != 0) {
            ThrowUtils.fail("enumerated must be non-negative");
            throw null;
        }
        this.contents = z ? ByteArrays.copyBytes(bArr) : bArr;
        int length = bArr.length - 1;
        int i = 0;
        while (i < length) {
            byte b = bArr[i];
            i++;
            if (b != (bArr[i] >> 7)) {
                return;
            }
        }
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashBytes(this.contents);
    }

    @Override
    public final boolean asn1Equals(Asn1Object asn1Object) {
        if (!(asn1Object instanceof Asn1Enumerated)) {
            return false;
        }
        return Arrays.equals(this.contents, ((Asn1Enumerated) asn1Object).contents);
    }

    @Override
    public final void encode(MultiRoleDispatcher multiRoleDispatcher, boolean z) throws IOException {
        multiRoleDispatcher.writeByteArrayField(10, z, this.contents);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        return MultiRoleDispatcher.sizeOfField(this.contents.length, z);
    }
}
