/*
 * Writes objects into an OutputStream in the protocol buffers wire format, one field at a time,
 * reading each field's number and integer style from its Encodable annotation. The add methods are
 * the RegistryEntry calls that per-type encoders make back into this object. encodeObject
 * dispatches a value by runtime type to strings, bytes, numbers, collections, maps, registered
 * object or value encoders, enums or the fallback encoder. Nested messages are length-prefixed by
 * running their encoder twice, first into a byte counter swapped in as out, then into the real
 * stream. The boolean passed with each value asks for zero or empty values to be left out.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoder implements RegistryEntry {
    public static final Charset UTF8;
    public static final FieldDescriptor KEY_FIELD;
    public static final FieldDescriptor VALUE_FIELD;
    public static final MapEntryEncoder ENTRY_CONFIG;
    /**
     * Not final because encodeNested temporarily replaces it with a counting stream and restores
     * it afterwards.
     */
    public OutputStream out;
    /**
     * Both maps are looked up with o.getClass(), so an instance of a subclass does not find a
     * registration made for its parent.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * One context reused for every value-encoder call; encodeObject resets its fields before each
     * use.
     */
    public final ValueEncoderContext valueEncoder;
    public final ExtensionMarker fallbackEncoder;

    /**
     * Example: a field tagged 3 yields 3, which callers shift left by three and combine with a
     * wire type, 3 << 3 | 2 = 26 for a length-delimited field.
     */
    public static int getFieldNumber(final FieldDescriptor fieldDescriptor) {
        final Encodable encodable = (Encodable) fieldDescriptor.getAnnotation(Encodable.class);
        if (encodable == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return encodable.tag();
    }

    /**
     * The value-encoder context needs this instance, so it is created here; out is the destination
     * for all writes except during length counting.
     */
    public ProtobufDataEncoder(final ByteArrayOutputStream out, final HashMap objectEncoders, final HashMap valueEncoders, final ExtensionMarker fallbackEncoder) {
        this.valueEncoder = new ValueEncoderContext(this, 3);
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public final RegistryEntry addInt(final FieldDescriptor fieldDescriptor, final int n) throws IOException {
        this.encodeInt(fieldDescriptor, n, true);
        return this;
    }

    @Override
    public final RegistryEntry add(final FieldDescriptor fieldDescriptor, final Object o) throws IOException {
        this.encodeObject(fieldDescriptor, o, true);
        return this;
    }

    @Override
    public final RegistryEntry addBoolean(final FieldDescriptor fieldDescriptor, final boolean b) throws IOException {
        this.encodeInt(fieldDescriptor, b ? 1 : 0, true);
        return this;
    }

    @Override
    public final RegistryEntry addDouble(final FieldDescriptor fieldDescriptor, final double n) throws IOException {
        this.encodeDouble(fieldDescriptor, n, true);
        return this;
    }

    @Override
    public final RegistryEntry addLong(final FieldDescriptor fieldDescriptor, final long n) throws IOException {
        this.encodeLong(fieldDescriptor, n, true);
        return this;
    }

    /**
     * With b true a zero value writes nothing, so defaults are omitted; collection elements pass
     * false so that zeros inside a list are kept.
     */
    public final void encodeInt(final FieldDescriptor fieldDescriptor, final int n, final boolean b) throws IOException {
        if (b && n == 0) {
            return;
        }
        final Encodable encodable = (Encodable) fieldDescriptor.getAnnotation(Encodable.class);
        if (encodable == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        // Ordinal 0 writes a plain varint, 1 a zigzag varint and 2 a fixed four-byte little-endian
        // value with wire type 5; any other ordinal writes nothing.
        switch (encodable.intEncoding().ordinal()) {
            case 0: {
                this.writeVarint32(encodable.tag() << 3);
                this.writeVarint32(n);
                break;
            }
            case 1: {
                // zigzag encoding for signed values
                this.writeVarint32(encodable.tag() << 3);
                // Parses as (n + n) ^ (n >> 31): n = -1 gives -2 ^ -1 = 1, n = 1 gives 2 and n =
                // -2 gives 3, so small magnitudes of either sign stay short.
                this.writeVarint32(n + n ^ n >> 31);
                break;
            }
            case 2: {
                this.writeVarint32(encodable.tag() << 3 | 0x5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(n).array());
                break;
            }
        }
    }

    public final void encodeLong(final FieldDescriptor fieldDescriptor, final long n, final boolean b) throws IOException {
        if (b && n == 0L) {
            return;
        }
        final Encodable encodable = (Encodable) fieldDescriptor.getAnnotation(Encodable.class);
        if (encodable == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        switch (encodable.intEncoding().ordinal()) {
            case 0: {
                this.writeVarint32(encodable.tag() << 3);
                this.writeVarint64(n);
                break;
            }
            case 1: {
                // zigzag encoding for signed values
                this.writeVarint32(encodable.tag() << 3);
                // Same mapping over 64 bits with n >> 63 as the sign mask; n = -3 becomes -6 ^ -1
                // = 5.
                this.writeVarint64(n + n ^ n >> 63);
                break;
            }
            case 2: {
                // The fixed 64-bit form uses wire type 1 and eight little-endian bytes.
                this.writeVarint32(encodable.tag() << 3 | 0x1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(n).array());
                break;
            }
        }
    }

    public final void encodeDouble(final FieldDescriptor fieldDescriptor, final double n, final boolean b) throws IOException {
        // -0.0 also equals 0.0 here, so it is skipped as well when b is true; NaN never is.
        if (b && n == 0.0) {
            return;
        }
        this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(n).array());
    }

    /**
     * A null value writes nothing whatever b is. The type checks run in order, so Double and Float
     * are caught before the general Number branch, and registered encoders are consulted before
     * the enum checks.
     */
    public final void encodeObject(final FieldDescriptor fieldDescriptor, final Object o, final boolean b) throws IOException {
        if (o == null) {
            return;
        }
        if (o instanceof CharSequence) {
            final CharSequence charSequence = (CharSequence)o;
            if (!b || charSequence.length() != 0) {
                this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
                final byte[] bytes = charSequence.toString().getBytes(ProtobufDataEncoder.UTF8);
                this.writeVarint32(bytes.length);
                this.out.write(bytes);
            }
        }
        else if (o instanceof Collection) {
            // Each element is written as its own field with the same number and b false, giving a
            // repeated field; an empty collection writes nothing.
            for (final Object element : (Collection)o) {
                this.encodeObject(fieldDescriptor, element, false);
            }
        }
        else {
            if (o instanceof Map) {
                // each map entry is written as a nested key/value message
                for (final Object entry : ((Map)o).entrySet()) {
                    this.encodeNested(ProtobufDataEncoder.ENTRY_CONFIG, fieldDescriptor, entry, false);
                }
                return;
            }
            if (o instanceof Double) {
                this.encodeDouble(fieldDescriptor, (double)o, b);
                return;
            }
            if (o instanceof Float) {
                final float n = (float)o;
                // A float uses wire type 5 with four little-endian bytes and is skipped only when
                // b is true and it equals zero.
                if (!b || n != 0.0f) {
                    this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x5);
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(n).array());
                }
            }
            else if (o instanceof Number) {
                // Any other Number is converted with longValue() and goes through encodeLong, so
                // the field's intEncoding still applies.
                this.encodeLong(fieldDescriptor, ((Number)o).longValue(), b);
            }
            else if (o instanceof Boolean) {
                this.encodeInt(fieldDescriptor, (boolean)o ? 1 : 0, b);
            }
            else if (o instanceof byte[]) {
                final byte[] array = (byte[])o;
                if (!b || array.length != 0) {
                    this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
                    this.writeVarint32(array.length);
                    this.out.write(array);
                }
            }
            else {
                // A registered object encoder produces a nested, length-prefixed message.
                final ExtensionMarker extensionMarker = (ExtensionMarker)this.objectEncoders.get(o.getClass());
                if (extensionMarker != null) {
                    this.encodeNested(extensionMarker, fieldDescriptor, o, b);
                }
                else {
                    final ValueEncoder encoder = (MappedValueEncoder)this.valueEncoders.get(o.getClass());
                    if (encoder != null) {
                        final ValueEncoderContext valueEncoder = this.valueEncoder;
                        // Resetting encoded and pointing field and skipDefault at this call keeps
                        // state from the previous value out of this one.
                        valueEncoder.encoded = false;
                        valueEncoder.field = fieldDescriptor;
                        valueEncoder.skipDefault = b;
                        encoder.encode(o, valueEncoder);
                    }
                    else if (o instanceof ProtoEnum) {
                        // Enums always pass b true, so the constant numbered 0, or with ordinal 0,
                        // is omitted even inside a collection.
                        this.encodeInt(fieldDescriptor, ((ProtoEnum)o).getNumber(), true);
                    }
                    else if (o instanceof Enum) {
                        this.encodeInt(fieldDescriptor, ((Enum)o).ordinal(), true);
                    }
                    else {
                        // Anything unmatched is written as a nested message by the fallback
                        // encoder given to the constructor.
                        this.encodeNested(this.fallbackEncoder, fieldDescriptor, o, b);
                    }
                }
            }
        }
    }

    /**
     * The encoder runs twice and must write the same bytes both times, or the length prefix no
     * longer matches the content.
     */
    public final void encodeNested(final ExtensionMarker extensionMarker, final FieldDescriptor fieldDescriptor, final Object o, final boolean b) throws IOException {
        final long length;
        // first pass only counts the bytes of the nested message
        try (ByteCountingStream counter = new ByteCountingStream(3)) {
            counter.count = 0L;
            final OutputStream out = this.out;
            this.out = counter;
            try {
                extensionMarker.encode(o, this);
            }
            finally {
                // Restoring out in finally means a failing nested encoder still leaves later
                // writes going to the real stream.
                this.out = out;
            }
            length = counter.count;
        }
        // An empty nested message is dropped only when b is true; map entries pass false and are
        // kept.
        if (b && length == 0L) {
            return;
        }
        this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
        this.writeVarint64(length);
        // The second pass writes the field number with wire type 2, the counted length as a
        // varint, then the message bytes.
        extensionMarker.encode(o, this);
    }

    /**
     * Seven bits per byte, least significant first, with the high bit set on all but the last: 300
     * gives 0xAC then 0x02. The unsigned shift ends the loop for a negative value after five
     * bytes.
     */
    public final void writeVarint32(int n) throws IOException {
        while ((n & 0xFFFFFF80) != 0x0L) {
            this.out.write((n & 0x7F) | 0x80);
            n >>>= 7;
        }
        this.out.write(n & 0x7F);
    }

    public final void writeVarint64(long n) throws IOException {
        // The 64-bit form of the same scheme; a negative long takes ten bytes.
        while ((n & 0xFFFFFFFFFFFFFF80L) != 0x0L) {
            this.out.write((int)(n & 0x7FL) | 0x80);
            n >>>= 7;
        }
        this.out.write((int)n & 0x7F);
    }

    static {
        UTF8 = Charset.forName("UTF-8");
        // Tags 1 and 2 match the key and value fields of the protobuf map-entry layout;
        // ENTRY_CONFIG is the encoder applied to each Map.Entry in encodeObject.
        final EncodingDescriptor encodingDescriptor = new EncodingDescriptor(1, EncodingType.DEFAULT);
        final HashMap map = new HashMap();
        map.put(Encodable.class, encodingDescriptor);
        KEY_FIELD = new FieldDescriptor("key", StringUtils3.toImmutableMap(map));
        final EncodingDescriptor encodingDescriptor2 = new EncodingDescriptor(2, EncodingType.DEFAULT);
        final HashMap map2 = new HashMap();
        map2.put(Encodable.class, encodingDescriptor2);
        VALUE_FIELD = new FieldDescriptor("value", StringUtils3.toImmutableMap(map2));
        ENTRY_CONFIG = MapEntryEncoder.INSTANCE;
    }
}
