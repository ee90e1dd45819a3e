/*
 * kotlinx.serialization codec for short[]. Decoding appends each decoded short to a growable
 * ShortArrayBuilder, and encoding writes the elements one by one against the descriptor.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.KSerializer;

public final class ShortArrayCodec extends PrimitiveArrayCodec {
    public static final ShortArrayCodec instance = new ShortArrayCodec(ShortSerializer.INSTANCE);

    @Override
    public final int sizeOf(Object o) {
        short[] sArr = (short[]) o;
        return sArr.length;
    }

    public ShortArrayCodec(KSerializer serialSerializer) {
        super(serialSerializer);
    }

    @Override
    public final Object newEmptyArray() {
        return new short[0];
    }

    @Override
    public final void addElement(CompositeDecoder compositeDecoder, int i, Object o) {
        ShortArrayBuilder builder = (ShortArrayBuilder) o;
        builder.getClass();
        short value = compositeDecoder.decodeShortElement(descriptor, i);
        PrimitiveArrayBuilder.c(builder);
        // Writes at position and then advances it, so elements land in decode order.
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object o) {
        short[] sArr = (short[]) o;
        sArr.getClass();
        ShortArrayBuilder builder = new ShortArrayBuilder();
        builder.buffer = sArr;
        // position starts at the existing length, so decoded elements are appended after the
        // array's current contents.
        builder.position = sArr.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final void writeArray(CompositeEncoder compositeEncoder, Object o, int i) {
        short[] sArr = (short[]) o;
        compositeEncoder.getClass();
        sArr.getClass();
        // Only the first i elements are written; with {3, 7, 9} and i = 2, indexes 0 and 1 encode
        // 3 and 7.
        for (int index = 0; index < i; index++) {
            compositeEncoder.encodeShortElement(descriptor, index, sArr[index]);
        }
    }
}
