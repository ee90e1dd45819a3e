/*
 * Converts ProtoEnumValue to and from varint-encoded ints. decode and decodeFrom read one 32-bit
 * varint and map it through ProtoEnumValue.fromValue. When no constant matches, they throw
 * EnumValueNotFoundException with the number and type. encode writes getValue() as a varint, and
 * encodedSize predicts how many bytes that takes.
 */
package unnamed;
import kotlin.reflect.KClass;

import java.io.IOException;

public final class WireEnumAdapter extends BaseFieldAdapter {

    public WireEnumAdapter(final FieldEncodingKind encoding, final KClass kClassKey, final WireSyntax protoSyntax2, final Object identity) {
        super(encoding, kClassKey, protoSyntax2, identity);
    }

    @Override public final Object decode(final VarintReader secondaryReader) throws IOException {
            final int m = secondaryReader.readVarint32();
            final ProtoEnumValue fromValue = ProtoEnumValue.fromValue(m);
            if (fromValue == null) {
                throw new EnumValueNotFoundException(m, type);
            }
            return fromValue;
        }
        
        @Override public final Object decodeFrom(final TaggedHolder reverseReader) throws IOException {
            reverseReader.getClass();
            // Reads from the holder's delegate, which must be a VarintReader or the cast throws
            // ClassCastException.
            final int m = ((VarintReader) reverseReader.delegate).readVarint32();
            final ProtoEnumValue fromValue = ProtoEnumValue.fromValue(m);
            if (fromValue == null) {
                throw new EnumValueNotFoundException(m, type);
            }
            return fromValue;
        }

        @SuppressWarnings("synthetic-access")
        @Override public final void encode(ObjectHolder writer, Object value) {
            final ProtoEnumValue enumValue = (ProtoEnumValue) value;
            writer.getClass();
            enumValue.getClass();
            writer.writeVarint32(enumValue.getValue());
        }

        @Override public final int encodedSize(final Object value) {
            ((ProtoEnumValue) value).getClass();
            final int value2 = ((ProtoEnumValue) value).getValue();
            // Each test checks whether the value fits in 7, 14, 21 or 28 bits, one varint byte per
            // seven bits. For example, 300 fails the first mask and passes the second, so it needs
            // 2 bytes. Any value with bits 28 to 31 set, negatives included, counts as 5.
            if ((value2 & 0xFFFFFF80) == 0) {
                return 1;
            }
            if ((value2 & 0xFFFFC000) == 0) {
                return 2;
            }
            if ((value2 & 0xFFE00000) == 0) {
                return 3;
            }
            if ((value2 & 0xF0000000) == 0) {
                return 4;
            }
            return 5;
        }
}
