package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;

/**
 * Serializer for two boolean fields. The element order in the descriptor must match the indices
 * used in deserialize, serialize and childSerializers.
 */
public final class NetworkAuthorizationConfigSerializer implements GeneratedSerializer {
  public static final NetworkAuthorizationConfigSerializer INSTANCE;

  @NotNull
  private static final SerialDescriptor descriptor;

  static {
    NetworkAuthorizationConfigSerializer instance = new NetworkAuthorizationConfigSerializer();
    INSTANCE = instance;
    // The trailing 2 is the element count. The boolean after each name marks the element optional,
    // so only shouldEnableForAllUsers may be left out of the input.
    PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkAuthorizationConfig", instance, 2);
    generatedDescriptor.addElement("isJwtEnabled", false);
    generatedDescriptor.addElement("shouldEnableForAllUsers", true);
    descriptor = generatedDescriptor;
  }

  @NotNull
  @Override
  public KSerializer[] childSerializers() {
    return new KSerializer[]{(KSerializer)BooleanSerializer.INSTANCE, (KSerializer)BooleanSerializer.INSTANCE};
  }

  @Override
  public Object deserialize(@NotNull Decoder decoder) {
    SerialDescriptor serialDescriptor = this.getDescriptor();
    CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
    boolean isJwtEnabled = false;
    boolean shouldEnableForAllUsers = false;
    boolean hasMore = true;
    // Bit 0 records isJwtEnabled and bit 1 records shouldEnableForAllUsers; input with only the
    // second field gives mask 2. The mask goes to the constructor along with the values.
    int seenMask = 0;

    while(hasMore) {
      int index = compositeDecoder.decodeElementIndex(serialDescriptor);
      switch (index) {
        // -1 is the decoder's signal that no elements remain.
        case -1:
          hasMore = false;
          break;
        case 0:
          isJwtEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
          seenMask |= 1;
          break;
        case 1:
          shouldEnableForAllUsers = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
          seenMask |= 2;
          break;
        default:
          throw new UnknownFieldException(index);
      }
    }

    compositeDecoder.endStructure(serialDescriptor);
    return new FeatureFlags2(seenMask, isJwtEnabled, shouldEnableForAllUsers);
  }

  @NotNull
  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
    FeatureFlags2 config = (FeatureFlags2)value;
    SerialDescriptor serialDescriptor = this.getDescriptor();
    CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
    // isJwtEnabled is always written, whatever its value.
    compositeEncoder.encodeBooleanElement(serialDescriptor, 0, config.isJwtEnabled);
    // The second field defaults to false and is only written when set or when defaults must be encoded
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || config.shouldEnableForAllUsers) {
      compositeEncoder.encodeBooleanElement(serialDescriptor, 1, config.shouldEnableForAllUsers);
    }

    compositeEncoder.endStructure(serialDescriptor);
  }

  @NotNull
  @Override
  public KSerializer[] typeParametersSerializers() {
    return (KSerializer[])PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
