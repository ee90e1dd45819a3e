/*
 * Serialization adapter for int arrays. Decoding appends elements to a growable IntArrayBuilder,
 * and encoding writes the array's elements one by one. A single shared instance is created when
 * the class loads, wrapping the int element serializer.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.KSerializer;

public final class IntArrayAdapter extends PrimitiveArrayAdapter {
    public static final IntArrayAdapter INSTANCE;

    static {
        IntCompanion.INSTANCE.getClass();
        INSTANCE = new IntArrayAdapter(IntElementSerializer.INSTANCE);
    }

    @Override
    public final int sizeOf(Object obj) {
        // The getClass call throws NullPointerException for a null array before its length is
        // read.
        int[] iArr = (int[]) obj;
        iArr.getClass();
        return iArr.length;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        IntArrayBuilder intArrayBuilder = new IntArrayBuilder();
        // The builder adopts the given array as its storage, with size starting at the array
        // length, so appended elements follow the existing ones.
        intArrayBuilder.values = iArr;
        intArrayBuilder.size = iArr.length;
        intArrayBuilder.ensureCapacity(10);
        return intArrayBuilder;
    }

    @Override
    public final void writeTo(CompositeDecoder decoder, int index, Object obj) {
        IntArrayBuilder intArrayBuilder = (IntArrayBuilder) obj;
        intArrayBuilder.getClass();
        int r = decoder.readIntElement(descriptor, index);
        // The builder is grown before the append so that values has room at index size; the
        // element goes at the old size, and size then rises by one (size 3 stores at index 3 and
        // becomes 4).
        BuilderSupport.grow(intArrayBuilder);
        int i = intArrayBuilder.size;
        intArrayBuilder.size = i + 1;
        intArrayBuilder.values[i] = r;
    }

    @Override
    public final Object createEmpty() {
        return new int[0];
    }

    @Override
    public final void writeContents$kotlinx_serialization_core(CompositeEncoder compositeEncoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        compositeEncoder.getClass();
        iArr.getClass();
        // Writes only the first i elements, each at its own index; an i larger than the array
        // length would throw ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.writeIntElement(i2, iArr[i2], descriptor);
        }
    }

    public IntArrayAdapter(KSerializer kSerializer) {
        super(kSerializer);
    }
}
