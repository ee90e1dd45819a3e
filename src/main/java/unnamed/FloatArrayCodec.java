/*
 * Codec for float[] built on PrimitiveArrayCodec, with FloatElementCodec for the elements. Reading
 * appends each decoded float to a GrowableFloatArray builder, and collectionToBuilder turns an
 * existing array into such a builder. Writing hands the first size floats to the encoder one index
 * at a time.
 */
package unnamed;

public final class FloatArrayCodec extends PrimitiveArrayCodec {
   public static final FloatArrayCodec INSTANCE;

   @Override
   public final int sizeOf(Object collection) {
      float[] array = (float[]) collection;
      return array.length;
   }

   @Override
   public final void readElement(y82 decoder, int index, Object builder) {
      GrowableFloatArray floats = (GrowableFloatArray) builder;
      float element = decoder.j(this.descriptor, index);
      // The store uses position and then advances it, so elements land in the order they are read.
      GrowableArray.ensureRoom(floats);
      floats.buffer[floats.position++] = element;
   }

   @Override
   public final Object collectionToBuilder(Object collection) {
      float[] array = (float[]) collection;
      GrowableFloatArray floats = new GrowableFloatArray();
      // The builder starts from the given array with position at its end, so later reads append
      // after the existing elements; ensureCapacity(10) runs afterwards.
      floats.buffer = array;
      floats.position = array.length;
      floats.ensureCapacity(10);
      return floats;
   }

   @Override
   public final Object empty() {
      return new float[0];
   }

   @Override
   public final void writeElements(z82 encoder, Object content, int size) {
      float[] array = (float[]) content;

      for(int i = 0; i < size; ++i) {
         encoder.s(this.descriptor, i, array[i]);
      }

   }

   static {
      INSTANCE = new FloatArrayCodec(FloatElementCodec.INSTANCE);
   }

   public FloatArrayCodec(vp6 elementCodec) {
      super(elementCodec);
   }
}
