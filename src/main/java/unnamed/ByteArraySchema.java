/*
 * Converts byte arrays to and from an element-wise form. writeArray emits the first i bytes
 * through an encoder. Decoding grows a ByteArrayBuffer one byte per readInto call, starting from
 * an existing array via toBuilder or from newEmptyArray. A single shared INSTANCE pairs the schema
 * with the byte element serializer.
 */
package unnamed;

public final class ByteArraySchema extends PrimitiveArraySchema {
    public static final ByteArraySchema INSTANCE;

    static {
        INSTANCE = new ByteArraySchema(ByteElementSerializer.INSTANCE);
    }

    public ByteArraySchema(ValueSerializer valueSerializer) {
        super(valueSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        byte[] bArr = (byte[]) obj;
        return bArr.length;
    }

    @Override
    public final void readInto(ElementDecoder decoder, int i, Object obj) {
        ByteArrayBuffer builder = (ByteArrayBuffer) obj;
        byte l = decoder.readByte(descriptor, i);
        // ensureSpace runs before the store so that data has a slot at index position. The
        // position is then advanced past the stored byte, so later reads append after it.
        PrimitiveBuffer.ensureSpace(builder);
        byte[] bArr = builder.data;
        int i2 = builder.position;
        builder.position = i2 + 1;
        bArr[i2] = l;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bArr = (byte[]) obj;
        ByteArrayBuffer builder = new ByteArrayBuffer();
        builder.data = bArr;
        // Position starts at the array's length, so decoded bytes are appended after the existing
        // contents rather than overwriting them.
        builder.position = bArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmptyArray() {
        return new byte[0];
    }

    @Override
    public final void writeArray(ElementEncoder encoder, Object obj, int i) {
        byte[] bArr = (byte[]) obj;
        // Only the first i elements are written, so i must not exceed bArr.length or the loop
        // throws ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.writeByte(descriptor, i2, bArr[i2]);
        }
    }
}
