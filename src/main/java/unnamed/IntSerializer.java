/*
 * Serializes an Int with kotlinx serialization through one shared INSTANCE and a primitive
 * descriptor named "kotlin.Int".
 */
package unnamed;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;

public final class IntSerializer implements KSerializer {
   public static final IntSerializer INSTANCE;
   public static final PrimitiveSerialDescriptor descriptor;

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeInt();
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Any Number is narrowed with intValue, so 3.9 becomes 3 and a Long beyond the int range
      // wraps.
      encoder.writeInt(((Number) value).intValue());
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      INSTANCE = new IntSerializer();
      // Marking the descriptor's kind as INT tells formats to treat the value as a primitive int.
      descriptor = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);
   }
}
