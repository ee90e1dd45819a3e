/*
 * Converts a two-boolean authorization config to and from a structured encoding through one
 * descriptor, whose element indices 0 and 1 stand for isJwtEnabled and shouldEnableForAllUsers.
 * deserialize reads the elements in whatever order the decoder reports them, records which were
 * present in a bit mask and builds a FeatureFlags2. serialize writes them back in index order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NetworkAuthorizationConfigSerializer implements GeneratedSerializer {
  public static final NetworkAuthorizationConfigSerializer INSTANCE;

  @NotNull
  private static final SerialDescriptor descriptor;

  static {
    // The descriptor is built with this instance, a fully qualified serial name and an element
    // count of 2. The names are added in index order, which deserialize and serialize rely on.
    NetworkAuthorizationConfigSerializer instance = new NetworkAuthorizationConfigSerializer();
    INSTANCE = instance;
    PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkAuthorizationConfig", instance, 2);
    generatedDescriptor.k("isJwtEnabled", false);
    generatedDescriptor.k("shouldEnableForAllUsers", true);
    descriptor = generatedDescriptor;
  }

  @NotNull
  @Override
  public KSerializer[] childSerializers() {
    // One boolean serializer per element, in the same index order as the descriptor.
    return new KSerializer[]{(KSerializer)BooleanSerializer.INSTANCE, (KSerializer)BooleanSerializer.INSTANCE};
  }

  @Override
  public Object deserialize(@NotNull Decoder decoder) {
    SerialDescriptor serialDescriptor = this.getDescriptor();
    CompositeDecoder compositeDecoder = decoder.c(serialDescriptor);
    boolean isJwtEnabled = false;
    boolean shouldEnableForAllUsers = false;
    boolean hasMore = true;
    // Bit 1 marks element 0 as read and bit 2 marks element 1, so the constructor can tell which
    // values came from input. Example: input holding only shouldEnableForAllUsers=true ends with
    // seenMask 2 and isJwtEnabled false.
    int seenMask = 0;

    while(hasMore) {
      // Indices arrive in input order, not declaration order. -1 ends the loop, and any index
      // other than 0 or 1 is passed to StringUtils2.c and makes the method return null.
      int index = compositeDecoder.h(serialDescriptor);
      switch (index) {
        case -1:
          hasMore = false;
          break;
        case 0:
          isJwtEnabled = compositeDecoder.x(serialDescriptor, 0);
          seenMask |= 1;
          break;
        case 1:
          shouldEnableForAllUsers = compositeDecoder.x(serialDescriptor, 1);
          seenMask |= 2;
          break;
        default:
          StringUtils2.c(index);
          return null;
      }
    }

    compositeDecoder.b(serialDescriptor);
    return new FeatureFlags2(seenMask, isJwtEnabled, shouldEnableForAllUsers);
  }

  @NotNull
  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(@NotNull Encoder encoder, @NotNull Object value) {
    // A value that is not a FeatureFlags2 throws ClassCastException here.
    FeatureFlags2 config = (FeatureFlags2)value;
    SerialDescriptor serialDescriptor = this.getDescriptor();
    CompositeEncoder compositeEncoder = encoder.c(serialDescriptor);
    // Element 0 is written whatever its value.
    compositeEncoder.m(serialDescriptor, 0, config.isJwtEnabled);
    // The second field defaults to false and is only written when set or when defaults must be encoded
    if (compositeEncoder.e(serialDescriptor) || config.shouldEnableForAllUsers) {
      compositeEncoder.m(serialDescriptor, 1, config.shouldEnableForAllUsers);
    }

    compositeEncoder.b(serialDescriptor);
  }

  @NotNull
  @Override
  public KSerializer[] typeParametersSerializers() {
    return (KSerializer[])pbe.a;
  }
}
