package unnamed;

import java.util.Iterator;

/**
 * Decodes a collection by filling a mutable builder, then turning it into the final value with
 * build.
 */
public abstract class AbstractCollectionSerializer implements vp6 {

    @Override
    public Object deserialize(PrimitiveReader decoder) {
        return decode(decoder);
    }

    public final Object decode(PrimitiveReader decoder) {
        Object builder = createBuilder();
        // Decoded indices are offset by the builder's current size. Example: a builder already
        // holding 2 items puts the first decoded element at 2.
        int startIndex = getBuilderSize(builder);
        y82 compositeDecoder = decoder.readMessage(getDescriptor());
        while (true) {
            int h = compositeDecoder.h(getDescriptor());
            // -1 signals that no elements are left
            if (h == -1) {
                break;
            }
            readElement(compositeDecoder, h + startIndex, builder);
        }
        // Ends the structure only after the last element has been read.
        compositeDecoder.b(getDescriptor());
        return build(builder);
    }

    /**
     * Reads a single element from the decoder into the builder at the specified position.
     *
     * @param decoder the decoder to read from
     * @param i the index in the decoded collection where this value should be placed
     * @param builder the builder to store the read value
     */
    public abstract void readElement(y82 decoder, int i, Object builder);

    public abstract int getBuilderSize(Object decoder);

    public abstract Object toBuilder(Object decoder);

    public abstract Object createBuilder();

    public abstract int getSize(Object decoder);

    public abstract Iterator iterateBuilder(Object decoder);

    public abstract Object build(Object builder);
}
